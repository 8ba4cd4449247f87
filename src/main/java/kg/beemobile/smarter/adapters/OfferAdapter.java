/*
 * Binds a flat list of Offer objects into item_offer rows of a RecyclerView. Each OfferHolder gets
 * the title, new and old price, currency icon, sold count and remaining stock, and a tapped row's
 * offer goes to the OfferClickListener. The list, the two drawables and the Context come from the
 * constructor and are read on every bind. The adapter keeps the caller's list object itself, so
 * changes to it appear once the RecyclerView is notified.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.OfferClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Offer;

public class OfferAdapter extends RecyclerView.Adapter<OfferHolder> {

    /**
     * The caller's list; getItemCount and onBindViewHolder index straight into it.
     */
    private List<Offer> offerList;
    OfferClickListener listener;
    private Drawable drawable;
    private Drawable drawableOffers;
    /**
     * Read only to fetch the sold and left format strings from resources.
     */
    Context context;

    public OfferAdapter(List<Offer> offers, OfferClickListener listener, Drawable drawable, Drawable drawableOffers, Context context) {
        this.offerList = offers;
        this.listener = listener;
        this.drawable = drawable;
        this.context =context;
        this.drawableOffers=drawableOffers;

    }

    @Override
    public OfferHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).
                inflate(R.layout.item_offer, parent, false);
        return new OfferHolder(itemView);
    }

    @Override
    public void onBindViewHolder(OfferHolder holder, int position) {
        final Offer offer = offerList.get(position);

        holder.title.setText(offer.getTitle());
        // Formats with one decimal and a US dot, then strips ".0", so 12.34 shows "12.3" and 250.0
        // shows "250". Unlike OfferExpandableAdapter, the old price is shown here even when it is
        // zero.
        holder.realPrice.setText(String.format(Locale.US, "%.1f", offer.getRealPrice()).replace(".0",""));
        // The drawable sits on the right of the old price text, and the other three sides are
        // cleared.
        holder.realPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableOffers, null);
        holder.price.setText(String.format(Locale.US, "%.1f", offer.getPrice()).replace(".0",""));
        holder.currencySign.setImageDrawable(drawable);
        // Both branches make the sold label visible and set its text, so a recycled row never
        // keeps the count of the offer it showed before.
        if(offer.getSold()==0){
            holder.sold.setVisibility(View.VISIBLE);
            holder.sold.setText(context.getResources().getString(R.string.sold, 0));
        }else {
            holder.sold.setVisibility(View.VISIBLE);
            holder.sold.setText(context.getResources().getString(R.string.sold, TextUtils.isEmpty(""+offer.getSold())?0:offer.getSold()));
        }
        // A sales limit of 0 hides the remaining count. With a limit of 10 and 4 sold the row
        // shows 6 left, and with 10 sold it hides again. INVISIBLE keeps the label's space in the
        // layout.
        if(offer.getSalesLimit()==0){
            holder.left.setVisibility(View.INVISIBLE);
        }else {
           int remaining = offer.getSalesLimit() - offer.getSold();
            if(remaining==0){
                holder.left.setVisibility(View.INVISIBLE);
            }else {
                holder.left.setVisibility(View.VISIBLE);
                holder.left.setText(context.getResources().getString(R.string.left, remaining));
            }

        }
        // A new listener is attached on every bind, so a recycled row reports the offer it now
        // shows rather than the one it first held.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(offer);
            }
        });
    }

    @Override
    public int getItemCount() {
        return offerList.size();
    }
}
