/*
 * Holds the single drawee image of an item_terminal row, used by both terminal and online wallet
 * tiles.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class PaymentTerminalHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.imageTerminal)
    SimpleDraweeView imageTerminal;

    public PaymentTerminalHolder(View itemView) {
        super(itemView);
        // Fills imageTerminal through ButterKnife before any adapter binds the row.
        ButterKnife.bind(this, itemView);
    }
}
