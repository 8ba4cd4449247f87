/*
 * Holds the banner image and purchase text of one banner row, both filled by ButterKnife from the
 * row's views when the holder is built.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class BannerEventViewHolder extends RecyclerView.ViewHolder {

    @BindView(R.id.banner_image)
    SimpleDraweeView banner_image;
    @BindView(R.id.banner_purchase)
    TextView banner_purchase;

    public BannerEventViewHolder(View itemView) {
        super(itemView);
        // Binding throws if either ID is missing from the row.
        ButterKnife.bind(this,itemView);
    }
}
