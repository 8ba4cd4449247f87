/*
 * Holds the image, title, price, old price and currency icon views of an item_search row, found by
 * ButterKnife when the holder is created. The image is a Fresco drawee view, so SearchAdapter can
 * set either a controller or a URI on it directly.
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

public class SearchHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.event_image)
    SimpleDraweeView image;
    @BindView(R.id.title_child_categories)
    TextView titleSearch;
    @BindView(R.id.price)
    TextView price;
    @BindView(R.id.real_price)
    TextView realPrice;
    @BindView(R.id.valuta)
    ImageView valuta;

    public SearchHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
