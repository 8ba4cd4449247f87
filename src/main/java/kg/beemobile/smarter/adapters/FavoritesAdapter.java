/*
 * Shows a list of favorites in a RecyclerView, one row per entry with no footer. Each bind loads
 * the entry's image through Fresco at a reduced size, sets its title, and wires the row's controls
 * to the shared listener: the title and the image both report onFavClick, while the delete control
 * reports onFavDeleteClick.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;

import java.util.List;

import kg.beemobile.smarter.FavoritesClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.FavoriteObjectModel;

public class FavoritesAdapter extends RecyclerView.Adapter<FavoritesHolder> {

    private List<FavoriteObjectModel> favList;
    FavoritesClickListener listener;
    Context context;


    /**
     * The list is held by reference, so changes to it appear only after the caller notifies the
     * adapter.
     */
    public FavoritesAdapter(List<FavoriteObjectModel> favList, FavoritesClickListener listener, Context context) {
        this.favList = favList;
        this.listener = listener;
        this.context = context;
    }

    @Override
    public FavoritesHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.item_favorites, parent, false);
        return new FavoritesHolder(v);
    }

    @Override
    public void onBindViewHolder(FavoritesHolder holder, int position) {
        final FavoriteObjectModel favModel = favList.get(position);

        // The image string is parsed as a URI and requested with resize options of 200 by 117
        // pixels, asking Fresco to decode near that size rather than at the source's full size.
        Uri uri = Uri.parse(favModel.getImage());
        ImageRequest imageRequest =
                ImageRequestBuilder.newBuilderWithSource(uri)
                        .setResizeOptions(new ResizeOptions(200, 117))
                        .build();
        DraweeController newDraweeController =
                Fresco.newDraweeControllerBuilder()
                        .setOldController(holder.imageFav.getController())
                        .setImageRequest(imageRequest)
                        .build();

        holder.imageFav.setController(newDraweeController);
        holder.titleFav.setText(favModel.getTitle());
        // Listeners are replaced on every bind and capture this position's model, so taps on a
        // recycled row report the entry it now shows.
        holder.titleFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavClick(favModel);
            }
        });
        holder.imageFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavClick(favModel);
            }
        });

        holder.deleteFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                listener.onFavDeleteClick(favModel);
            }
        });
    }

    @Override
    public int getItemCount() {
        return favList.size();
    }
}
