/*
 * Displays payment terminals as icon tiles in a RecyclerView, using the item_terminal layout and
 * PaymentTerminalHolder shared with OnlineWalletAdapter. Rows only show each terminal's icon, and
 * no click handling is attached.
 */
package kg.beemobile.smarter.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.OsmpModel;

public class PaymentTerminalAdapter extends RecyclerView.Adapter<PaymentTerminalHolder> {

    private List<OsmpModel> terminalList;

    public PaymentTerminalAdapter(List<OsmpModel> terminalList) {
        this.terminalList = terminalList;
    }

    @Override
    public PaymentTerminalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_terminal, parent, false);
        return new PaymentTerminalHolder(itemView);
    }

    @Override
    public void onBindViewHolder(PaymentTerminalHolder holder, int position) {
        final OsmpModel terminal = terminalList.get(position);
        // With a null icon the recycled view's old image is cleared.
        if(terminal.getIcon()!=null){
            // The icon string is parsed into a Uri and handed to the drawee view, which loads the
            // image.
            holder.imageTerminal.setImageURI(Uri.parse(terminal.getIcon()));
        } else {
            holder.imageTerminal.setImageURI((Uri) null);
        }
    }

    @Override
    public int getItemCount() {
        // The size of the caller's list; an empty list shows no rows.
        return terminalList.size();
    }
}
