/*
 * Shows event search results in a RecyclerView. Each row gets the event title, an image loaded
 * through Fresco, the new and old price and a currency icon, and a tap passes the event to the
 * nested OnItemClickListener. Filling the visible fields runs inside a try block while the click
 * handler is attached outside it, so a row whose data fails to bind still reacts to taps.
 */
package kg.beemobile.smarter.adapters;

import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Event;

public class SearchAdapter extends RecyclerView.Adapter<SearchHolder> {

    private List<Event> eventList;
    /**
     * Receives the tapped Event; set once in the constructor.
     */
    private OnItemClickListener listener;
    private Drawable drawable;
    private Drawable drawableRealPrice;

    public SearchAdapter(List<Event> searchList, OnItemClickListener listener, Drawable drawable, Drawable drawableRealPrice) {
        this.eventList = searchList;
        this.listener = listener;
        this.drawable = drawable;
        this.drawableRealPrice = drawableRealPrice;
    }

    @Override
    public SearchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_search, parent, false);

        return new SearchHolder(itemView);
    }

    @Override
    public void onBindViewHolder(SearchHolder holder, int position) {
        final Event event = eventList.get(position);
        // Any exception while filling the row is printed and swallowed. Fields set before it keep
        // their new values, and fields not reached keep whatever the recycled row showed before.
        try {
            holder.titleSearch.setText(event.getTitle());
            // The small image, when there is one, is shown first while the original loads; without
            // it the original alone replaces the image the recycled row had.
            if(event.getImage()!=null && event.getImage().getSmall()!=null) {
                ImageRequest lowResolutionImageRequest = ImageRequest.fromUri(event.getImage().getSmall());
                ImageRequest imageRequest = ImageRequest.fromUri(event.getImage().getOriginal());
                // Passing the holder's current controller lets Fresco reuse it when the row is
                // recycled, instead of building a new one each time.
                DraweeController ctrl = Fresco.newDraweeControllerBuilder()
                        .setLowResImageRequest(lowResolutionImageRequest)
                        .setImageRequest(imageRequest)
                        .setOldController(holder.image.getController())
                        .build();
                holder.image.setController(ctrl);
            } else {
                holder.image.setImageURI(event.getImage() != null ? event.getImage().getOriginal() : null);
            }
            // An old price of exactly 0.0 hides the label but keeps its space. Otherwise it is
            // formatted like the price, so 12.34 shows "12.3" and 250.0 shows "250".
            if (event.getRealPrice() == 0.0) {

                holder.realPrice.setVisibility(View.INVISIBLE);
            } else {
                holder.realPrice.setVisibility(View.VISIBLE);
                holder.realPrice.setText(String.format(Locale.US, "%.1f", event.getRealPrice()).replace(".0", ""));
                holder.realPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableRealPrice, null);
            }
            holder.price.setText(String.format(Locale.US, "%.1f", event.getPrice()).replace(".0",""));

            holder.valuta.setImageDrawable(drawable);
            holder.valuta.setVisibility(View.VISIBLE);
        }catch (Exception e){
            e.printStackTrace();
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(event);

            }
        });
    }

    @Override
    public int getItemCount() {
        return eventList.size();
    }

    /**
     * Receives the Event bound to the tapped row.
     */
    public interface OnItemClickListener {
        void onItemClick(Event item);

    }
}
