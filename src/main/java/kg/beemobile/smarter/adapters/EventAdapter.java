/*
 * Feeds a RecyclerView with a list of events followed by one extra footer row holding a progress
 * bar. getItemViewType picks the row kind from the position, onCreateViewHolder inflates a
 * matching layout and holder, and onBindViewHolder fills it from the event at the same index,
 * loading pictures through Fresco and sending taps to the shared click listener. The footer's bar
 * stays hidden until hideProgress(false) is called, and each call rebinds every row.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.imagepipeline.request.ImageRequest;

import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.EventClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Event;

public class EventAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type ids returned by getItemViewType and checked in onCreateViewHolder; any type other
     * than event or banner inflates the footer.
     */
    private final int VIEW_TYPE_PROGRESSBAR = 0;
    private final int VIEW_TYPE_EVENT = 1;
    private final int VIEW_TYPE_BANNER_EVENT = 2;
    private List<Event> eventsList;
    private Drawable drawable;
    EventClickListener listener;
    /**
     * True hides the footer's progress bar; it starts true in the constructor and changes only
     * through hideProgress.
     */
    private boolean hiddenProgress;
    private Context context;

    public EventAdapter(List<Event> eventsList, EventClickListener listener, Drawable drawable, Context context) {
        this.eventsList = eventsList;
        this.listener = listener;
        hiddenProgress = true;
        this.drawable = drawable;
        this.context = context;
    }

    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size is the footer, since getItemCount adds one row. An
        // event becomes a banner row only when it is a banner and its banner size is 1; a banner
        // with any other size shows as a normal event row.
        return (position == eventsList.size()) ? VIEW_TYPE_PROGRESSBAR : (eventsList.get(position).isBanner() && eventsList.get(position).getBannerSize() == 1 ? VIEW_TYPE_BANNER_EVENT : VIEW_TYPE_EVENT);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder mainHolder;
        if (viewType == VIEW_TYPE_EVENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_event, parent, false);
            mainHolder = new EventViewHolder(v);
        } else if (viewType == VIEW_TYPE_BANNER_EVENT) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_banner_event, parent, false);
            mainHolder = new BannerEventViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.footer, parent, false);
            mainHolder = new ProgressBarViewHolder(v);
        }
        return mainHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof EventViewHolder) {
            final EventViewHolder eventViewHolder = (EventViewHolder) holder;
            final Event event = eventsList.get(position);
            // Only the small image is checked for null; when present it is shown as the
            // low-resolution request while the original loads, and passing the old controller lets
            // Fresco reuse the recycled view's controller.
            if (event.getImage().getSmall() != null) {
                ImageRequest lowUri = ImageRequest.fromUri(event.getImage().getSmall());
                ImageRequest mainUri =
                        ImageRequest.fromUri(event.getImage().getOriginal());
                DraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setLowResImageRequest(lowUri)
                                .setImageRequest(mainUri)
                                .setOldController(eventViewHolder.image.getController())
                                .build();
                // Fixed width-to-height ratio, so the view sizes its height from its width.
                eventViewHolder.image.setAspectRatio(1.65625f);
                eventViewHolder.image.setController(controller);
            } else {
                // Without a small image the row shows the bundled dummy drawable, addressed as a
                // res: URI whose path is the resource id.
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.drawable.dummy))
                        .build();
                eventViewHolder.image.setAspectRatio(1.65625f);
                eventViewHolder.image.setImageURI(uri);
            }

            // Both branches set visibility because a recycled holder may still carry the state of
            // a previous event.
            if(!event.isKopilka){
                eventViewHolder.kopilkaImg.setVisibility(View.GONE);
            } else {
                eventViewHolder.kopilkaImg.setVisibility(View.VISIBLE);
            }
            // Whole-percent text in the US locale, for example a discount of 15.0 gives "15%".
            eventViewHolder.discount.setText(String.format(Locale.US, "%.0f%%", event.getDiscount()));
            eventViewHolder.title.setText(event.getTitle());
            // One decimal, then ".0" removed, so 250.0 shows "250" while 99.5 stays "99.5"; since
            // %.1f prints a single fraction digit, ".0" can only match a zero fraction.
            eventViewHolder.price.setText(String.format(Locale.US, "%.1f", event.getPrice()).replace(".0",""));
            eventViewHolder.currencySign.setImageDrawable(drawable);
            final boolean isPurchase = event.getCountPurchases() > 0;
            //Set purchased items
            eventViewHolder.purchase.setText(context.getResources().getString(R.string.sold, event.getCountPurchases()));
            eventViewHolder.purchase.setVisibility(isPurchase ? View.VISIBLE : View.GONE);
            // Cleared on every bind so a recycled row never keeps older text.
            eventViewHolder.remain.setText("");
            // The listener captures this bind's event, so a tap reports the event the row
            // currently shows.
            eventViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEventClick(event);
                }
            });
        } else if (holder instanceof BannerEventViewHolder) {
            BannerEventViewHolder bannerEventViewHolder = (BannerEventViewHolder) holder;
            final Event event = eventsList.get(position);
            if (event.getImage().getSmall() != null) {
                ImageRequest lowUri = ImageRequest.fromUri(event.getImage().getSmall());
                ImageRequest mainUri =
                        ImageRequest.fromUri(event.getImage().getOriginal());
                DraweeController controller =
                        Fresco.newDraweeControllerBuilder()
                                .setLowResImageRequest(lowUri)
                                .setImageRequest(mainUri)
                                .setOldController(bannerEventViewHolder.banner_image.getController())
                                .build();
                // Banner rows use their own fixed ratio but otherwise load images the same way as
                // event rows.
                bannerEventViewHolder.banner_image.setAspectRatio(1.028169f);
                bannerEventViewHolder.banner_image.setController(controller);
            } else {
                Uri uri = new Uri.Builder()
                        .scheme("res")
                        .path(String.valueOf(R.drawable.dummy))
                        .build();
                bannerEventViewHolder.banner_image.setAspectRatio(1.028169f);
                bannerEventViewHolder.banner_image.setImageURI(uri);
            }
            int labelPurchased = TextUtils.isEmpty(event.getCountPurchases() + "") ? 0 : event.getCountPurchases();
            // Banner rows always show the sold text, unlike event rows, which hide it at zero
            // purchases.
            bannerEventViewHolder.banner_purchase.setText(context.getResources().getString(R.string.sold, labelPurchased));
            bannerEventViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onEventClick(event);
                }
            });
        } else {
            ProgressBarViewHolder progressBarViewHolder = (ProgressBarViewHolder) holder;
            // The footer's bar follows hiddenProgress each time the footer is bound.
            if (hiddenProgress) {
                progressBarViewHolder.progressBar.setVisibility(View.GONE);
            } else progressBarViewHolder.progressBar.setVisibility(View.VISIBLE);

        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer, so an empty list still yields a single footer row.
        return eventsList.size() + 1;
    }

    /**
     * Sets the footer state and calls notifyDataSetChanged, which rebinds all rows, not only the
     * footer.
     */
    public void hideProgress(boolean hide) {
        hiddenProgress = hide;
        notifyDataSetChanged();
    }
}
