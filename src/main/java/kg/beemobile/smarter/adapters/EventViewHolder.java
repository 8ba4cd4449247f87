/*
 * Holds the views of one event row, filled by ButterKnife.bind in the constructor from the ids in
 * the annotations; the fields are package-private so EventAdapter and the binding class in this
 * package can assign and read them.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class EventViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.image)
    SimpleDraweeView image;
    @BindView(R.id.kopilka_img)
    ImageView kopilkaImg;
    @BindView(R.id.discount)
    TextView discount;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.purchase)
    TextView purchase;
    @BindView(R.id.remain)
    TextView remain;
    @BindView(R.id.сurrency_sign)
    ImageView currencySign;

    public EventViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
