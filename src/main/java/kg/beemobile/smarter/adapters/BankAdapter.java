/*
 * Shows bank entries in a RecyclerView, one item_bank row per BankModel, and passes the tapped
 * model to a BankClickListener. onCreateViewHolder inflates a row and wraps it in a
 * BankViewHolder, and onBindViewHolder fills the name and icon and sets the click. The list is
 * held by reference, so its contents at bind time decide what appears.
 */
package kg.beemobile.smarter.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kg.beemobile.smarter.BankClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.BankModel;

public class BankAdapter extends RecyclerView.Adapter<BankViewHolder> {
    private List<BankModel> bankList;
    BankClickListener listener;

    public BankAdapter(List<BankModel> bankList, BankClickListener listener) {
        this.bankList = bankList;
        this.listener = listener;
    }

    @Override
    public BankViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_bank, parent, false);

        return new BankViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final BankViewHolder holder, int position) {
        // getPosition() must be non-null, and so must getName() on rows that are not "bank",
        // because equals is called on them.
        final BankModel bankModel = bankList.get(position);
        // Rows whose position is "bank" hide the name and divider but still take clicks. Because
        // holders are recycled, other rows make those views visible again.
        if (bankModel.getPosition().equals("bank")) {
            holder.bankName.setVisibility(View.GONE);
            holder.dividerBank.setVisibility(View.GONE);
        } else {
            holder.bankName.setVisibility(View.VISIBLE);
            holder.dividerBank.setVisibility(View.VISIBLE);
            holder.bankName.setText(bankModel.getName());
            // The icon is first loaded from the model's URI; for either of the two names checked
            // next, setImageResource runs afterwards and replaces it with a bundled drawable,
            // since the later call wins.
            holder.iconBank.setImageURI(Uri.parse(bankModel.getIcon()));
            if (bankModel.getName().equals("KASPI")){
                holder.iconBank.setImageResource(R.drawable.kaspi);
            }
            if (bankModel.getName().equals("Albali")){
                holder.iconBank.setImageResource(R.drawable.group_1);
            }
        }
        // A new listener is set on every bind, so a recycled holder reports the model now in its
        // row and not the one bound before.
        holder.bankLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bankModel);
            }
        });

    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }

}
