/*
 * Holds the image, title and delete views of one favorites row, filled by ButterKnife.bind from
 * the annotated ids when the holder is built; FavoritesAdapter reads the package-private fields
 * directly.
 */
package kg.beemobile.smarter.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class FavoritesHolder extends RecyclerView.ViewHolder{
    @BindView(R.id.image_favorite)
    SimpleDraweeView imageFav;
    @BindView(R.id.title_favorite)
    TextView titleFav;
    @BindView(R.id.delete_favorite)
    TextView deleteFav;

    public FavoritesHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
