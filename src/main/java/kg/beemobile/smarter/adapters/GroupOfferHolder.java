/*
 * Parent row of an expandable offer list, showing a group title and an arrow. setExpanded first
 * lets the library's ParentViewHolder record the state, then turns the arrow to 180 degrees when
 * expanded and back to 0 when collapsed, so the arrow matches the last state set.
 */
package kg.beemobile.smarter.adapters;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import kg.beemobile.smarter.R;

public class GroupOfferHolder extends ParentViewHolder{

    @BindView(R.id.group_title)
    TextView titleGroup;
    @BindView(R.id.parent_layout)
    RelativeLayout parentLayout;
    @BindView(R.id.arrow_down_offer)
    ImageView arrowDownOffer;
    private static final float INITIAL_POSITION= 0.0f;
    private static final float ROTATED_POSITION= 180f;


    public GroupOfferHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this,itemView);
    }

    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);

        if (expanded) {
            arrowDownOffer.setRotation(ROTATED_POSITION);
        } else {
            arrowDownOffer.setRotation(INITIAL_POSITION);
        }
    }
}
