package kg.beemobile.smarter.adapters;

import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

import kg.beemobile.smarter.InternetBankClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.InternetBanking;

/**
 * This reuses the terminal row layout and holder to show internet banking entries.
 */
public class InternetBankingAdapter extends RecyclerView.Adapter<PaymentTerminalHolder> {

    private List<InternetBanking> bankList;
    InternetBankClickListener listener;


    public InternetBankingAdapter(List<InternetBanking> bankList, InternetBankClickListener listener) {
        this.bankList = bankList;
        this.listener = listener;
    }

    @Override
    public PaymentTerminalHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_terminal, parent, false);
        return new PaymentTerminalHolder(v);
    }

    @Override
    public void onBindViewHolder(PaymentTerminalHolder holder, int position) {
        final InternetBanking bank = bankList.get(position);
        // A bank with no icon clears the image a recycled holder had from an earlier row; the
        // click listener is set for every bank, so a tap reports the bank the row now shows.
        if (bank.getIcon() != null) {
            holder.imageTerminal.setImageURI(Uri.parse(bank.getIcon()));
        } else {
            holder.imageTerminal.setImageURI((Uri) null);
        }
        holder.imageTerminal.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(bank);
            }
        });
    }

    @Override
    public int getItemCount() {
        return bankList.size();
    }
}
