/*
 * Holds the four views of one bank row, which ButterKnife fills from the row's view tree when the
 * holder is built.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class BankViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.divider_bank)
    View dividerBank;
    @BindView(R.id.bank_name)
    TextView bankName;
    @BindView(R.id.icon_bank)
    SimpleDraweeView iconBank;
    @BindView(R.id.bank_layout)
    RelativeLayout bankLayout;
    public BankViewHolder(View itemView) {
        super(itemView);
        // Must run before the adapter binds; a missing ID in the row makes binding throw instead
        // of leaving a field null.
        ButterKnife.bind(this,itemView);
    }
}
