/*
 * Shows online wallets as icon tiles in a RecyclerView and passes the tapped wallet to an
 * OnlineWalletListener. It reuses the item_terminal layout and PaymentTerminalHolder from the
 * terminal list. Each bind loads the wallet's icon string as a URI into the holder's drawee image
 * and attaches a click handler to that image.
 */
package kg.beemobile.smarter.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

import kg.beemobile.smarter.OnlineWalletListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.OnlineWallet;

public class OnlineWalletAdapter extends RecyclerView.Adapter<PaymentTerminalHolder> {

    /**
     * The caller's list, read by position on each bind and sized by getItemCount.
     */
    private ArrayList<OnlineWallet> onlineWalletsList;
    OnlineWalletListener listener;

    public OnlineWalletAdapter(ArrayList<OnlineWallet> onlineWalletsList, OnlineWalletListener listener) {
        this.onlineWalletsList = onlineWalletsList;
        this.listener = listener;
    }

    @Override
    public PaymentTerminalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_terminal, parent, false);
        return new PaymentTerminalHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentTerminalHolder holder, int position) {
        final OnlineWallet onlineWallet = onlineWalletsList.get(position);
        // A null icon clears the image, so a recycled row does not keep the previous wallet's one.
        if(onlineWallet.getIcon()!=null){
            holder.imageTerminal.setImageURI(Uri.parse(onlineWallet.getIcon()));
        } else {
            // The cast picks the Uri overload of setImageURI for the null argument.
            holder.imageTerminal.setImageURI((Uri) null);
        }

        // Only the image is clickable, not the whole row. The listener is reattached on each bind,
        // so it names the wallet now shown.
        holder.imageTerminal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(onlineWallet);

            }
        });
    }

    @Override
    public int getItemCount() {
        return onlineWalletsList.size();
    }
}
