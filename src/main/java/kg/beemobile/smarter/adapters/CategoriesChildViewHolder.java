/*
 * Holds one child category row: its title, the count text and the layout that takes the tap, all
 * filled by ButterKnife at construction.
 */
package kg.beemobile.smarter.adapters;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bignerdranch.expandablerecyclerview.ViewHolder.ChildViewHolder;

import kg.beemobile.smarter.R;

public class CategoriesChildViewHolder extends ChildViewHolder{
    @BindView(R.id.title_child_categories)
    TextView title;
    /**
     * The adapter sets the child click on this layout, not on itemView.
     */
    @BindView(R.id.item_child)
    RelativeLayout item_child_click;
    @BindView(R.id.size_categories)
    TextView sizeCategories;
    public CategoriesChildViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }
}
