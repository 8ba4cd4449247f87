/*
 * Holds the views of one item_offer row, looked up once at creation. As an expandable-library
 * ChildViewHolder that is also a RecyclerView holder, it serves both offer adapters.
 */
package kg.beemobile.smarter.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import kg.beemobile.smarter.R;

public class OfferHolder extends ChildViewHolder {

    @BindView(R.id.offer_layout)
    RelativeLayout offerLayout;
    @BindView(R.id.title_child_categories)
    TextView title;
    @BindView(R.id.left)
    TextView left;
    @BindView(R.id.sold)
    TextView sold;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.сurrency_sign)
    ImageView currencySign;

    public OfferHolder(View itemView) {
        super(itemView);
        // Fills every @BindView field from itemView. The returned unbinder is dropped, so the
        // fields stay set for the holder's life.
        ButterKnife.bind(this, itemView);
    }
}
