/*
 * Holds one parent category row and keeps its arrow in step with the expanded state, turning it
 * 180 degrees when expanded and back to 0 when collapsed. expand and collapse let the adapter's
 * click handler call the superclass's expandView and collapseView.
 */
package kg.beemobile.smarter.adapters;

import android.annotation.SuppressLint;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ParentViewHolder;

import kg.beemobile.smarter.R;

public class CategoriesParentViewHolder extends ParentViewHolder {
    private static final float INITIAL_POSITION = 0.0f;
    private static final float ROTATED_POSITION = 180f;
    /**
     * setRotation exists from API 11 on, so on older devices the arrow keeps its angle and only
     * the expanded flag changes.
     */
    private static final boolean HONEYCOMB_AND_ABOVE = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    @BindView(R.id.title_child_categories)
    TextView title;
    @BindView(R.id.arrow_down)
    ImageView arrowDown;


    public CategoriesParentViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
    @SuppressLint("NewApi")
    @Override
    public void setExpanded(boolean expanded) {
        super.setExpanded(expanded);
        if (HONEYCOMB_AND_ABOVE) {
            if (expanded) {
                arrowDown.setRotation(ROTATED_POSITION);
            } else {
                arrowDown.setRotation(INITIAL_POSITION);
            }
        }
    }
    public void expand() {
        expandView();
    }

    public void collapse() {
        collapseView();
    }
}
