/*
 * Shows offers grouped under titled headers in an expandable RecyclerView. Each OfferGroup becomes
 * an item_group_title header, and its children become item_offer rows bound into OfferHolder. The
 * group list is handed to ExpandableRecyclerAdapter, which decides whether a position is a header
 * or a child and calls the matching create and bind method. Child rows are filled as in
 * OfferAdapter, and taps on a child's offer layout go to the OfferClickListener.
 */
package kg.beemobile.smarter.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.OfferClickListener;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.models.OfferGroup;

public class OfferExpandableAdapter extends ExpandableRecyclerAdapter<GroupOfferHolder, OfferHolder>{

    OfferClickListener listener;
    private Drawable drawable;
    private Drawable drawableOffers;
    /**
     * Read only for the sold and left format strings.
     */
    Context context;

    public OfferExpandableAdapter(List<OfferGroup> groupList, OfferClickListener listener,  Drawable drawable, Drawable drawableOffers, Context context) {
        // The superclass keeps the group list and builds the header and child rows from each
        // group's child items.
        super(groupList);
        this.listener = listener;
        this.drawable = drawable;
        this.drawableOffers = drawableOffers;
        this.context = context;
    }
    @Override
    public GroupOfferHolder onCreateParentViewHolder(ViewGroup parentViewGroup) {
        View view = LayoutInflater.from(parentViewGroup.getContext()).
                inflate(R.layout.item_group_title, parentViewGroup, false);
        return new GroupOfferHolder(view);
    }

    @Override
    public OfferHolder onCreateChildViewHolder(ViewGroup childViewGroup) {
        View view = LayoutInflater.from(childViewGroup.getContext()).
                inflate(R.layout.item_offer, childViewGroup, false);
        return new OfferHolder(view);
    }

    @Override
    public void onBindParentViewHolder(GroupOfferHolder parentViewHolder, int position, ParentListItem parentListItem) {
        // The cast holds because every parent item comes from the OfferGroup list given to the
        // constructor.
        OfferGroup offerGroup = (OfferGroup) parentListItem;
        parentViewHolder.titleGroup.setText(offerGroup.getGroup());

    }

    @Override
    public void onBindChildViewHolder(OfferHolder childViewHolder, int position, Object childListItem) {
        // Child items come from each group's child list, which must hold Offer objects, or this
        // cast fails.
        final Offer offer = (Offer) childListItem;
        childViewHolder.title.setText(offer.getTitle());
        // Prices are formatted as in OfferAdapter (99.9 shows "99.9", 250.0 shows "250"); only an
        // old price of exactly zero hides it.
        if(offer.getRealPrice()==0){
            childViewHolder.realPrice.setVisibility(View.INVISIBLE);
        }else {
            childViewHolder.realPrice.setVisibility(View.VISIBLE);
            childViewHolder.realPrice.setText(String.format(Locale.US, "%.1f", offer.getRealPrice()).replace(".0",""));
            childViewHolder.realPrice.setCompoundDrawablesWithIntrinsicBounds(null, null, drawableOffers, null);
        }
        childViewHolder.price.setText(String.format(Locale.US, "%.1f", offer.getPrice()).replace(".0",""));
        childViewHolder.currencySign.setImageDrawable(drawable);
        // As in OfferAdapter, a zero sold count shows "0" rather than the recycled row's count.
        if(offer.getSold()==0){
            childViewHolder.sold.setVisibility(View.VISIBLE);
            childViewHolder.sold.setText(context.getResources().getString(R.string.sold, 0));
        }else {
            childViewHolder.sold.setVisibility(View.VISIBLE);
            childViewHolder.sold.setText(context.getResources().getString(R.string.sold, TextUtils.isEmpty(""+offer.getSold())?0:offer.getSold()));
        }
        // Same rule as OfferAdapter: a limit of 0, or a limit equal to the sold count, hides the
        // label; otherwise limit minus sold is shown.
        if(offer.getSalesLimit()==0){
            childViewHolder.left.setVisibility(View.INVISIBLE);
        }else {
            int remaining = offer.getSalesLimit() - offer.getSold();
            if(remaining==0){
                childViewHolder.left.setVisibility(View.INVISIBLE);
            }else {
                childViewHolder.left.setVisibility(View.VISIBLE);
                childViewHolder.left.setText(context.getResources().getString(R.string.left, remaining));
            }

        }
        // The click goes on the offer layout inside the row, not on the whole item view. It is
        // replaced on every bind, so it reports the offer now shown.
        childViewHolder.offerLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClick(offer);

            }
        });
    }

}
