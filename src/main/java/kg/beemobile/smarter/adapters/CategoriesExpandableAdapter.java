/*
 * Shows category parents with optional child categories in an expandable RecyclerView built on
 * ExpandableRecyclerAdapter. The parent list goes to the superclass, which decides which rows are
 * parents or children and calls the matching create and bind methods. A parent with children
 * expands or collapses in place when tapped; a parent without children, and every child, is
 * reported to an OnItemClickListener instead.
 */
package kg.beemobile.smarter.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bignerdranch.expandablerecyclerview.Adapter.ExpandableRecyclerAdapter;
import com.bignerdranch.expandablerecyclerview.Model.ParentListItem;

import java.util.List;

import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.CategoryChild;
import kg.beemobile.smarter.models.CategoryParent;

public class CategoriesExpandableAdapter extends ExpandableRecyclerAdapter<CategoriesParentViewHolder,CategoriesChildViewHolder> {
    List<CategoryParent> list;
    OnItemClickListener listener;


    public CategoriesExpandableAdapter(List<CategoryParent> itemList,OnItemClickListener listener) {
        super(itemList);
        this.list = itemList;
        this.listener = listener;
    }

    @Override
    public CategoriesParentViewHolder onCreateParentViewHolder(ViewGroup viewGroup) {
        View categoriesView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_categories,viewGroup,false);
        return new CategoriesParentViewHolder(categoriesView);
    }

    @Override
    public CategoriesChildViewHolder onCreateChildViewHolder(ViewGroup viewGroup) {
        View childView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_child, viewGroup, false);
        return new CategoriesChildViewHolder(childView);
    }

    @Override
    public void onBindParentViewHolder(final CategoriesParentViewHolder parentViewHolder, int i, final ParentListItem parentListItem) {
        // Items come from the List<CategoryParent> given to the constructor, so this cast holds.
        CategoryParent categoryParent = (CategoryParent) parentListItem;
        parentViewHolder.title.setText(categoryParent.getTitle());
        // Both branches set the click and the arrow, since a recycled holder may still carry the
        // other kind of parent's state; only an empty child list reaches the listener, and
        // getChildItemList() must not be null.
        if(parentListItem.getChildItemList().size() > 0) {
            parentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The holder's own expanded flag picks the action, so each tap toggles.
                    if (parentViewHolder.isExpanded()) {
                        parentViewHolder.collapse();
                    } else {
                        parentViewHolder.expand();
                    }
                }
            });
            parentViewHolder.arrowDown.setVisibility(View.VISIBLE);
        }else {
            parentViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onParentClick((CategoryParent) parentListItem);
                }
            });
            parentViewHolder.arrowDown.setVisibility(View.GONE);
        }
    }

    @Override
    public void onBindChildViewHolder(CategoriesChildViewHolder childViewHolder, int i, Object childListItem) {
        final CategoryChild categoryChild = (CategoryChild) childListItem;
        childViewHolder.title.setText(categoryChild.getTitle());
        childViewHolder.sizeCategories.setText(categoryChild.getActiveEvents());
        // The click is set on item_child_click and rebuilt on each bind so it reports the child
        // now in this row.
        childViewHolder.item_child_click.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            listener.onChildClick(categoryChild);
            }
        });
    }
    /**
     * Receives the taps that do not expand anything: parents with no children and every child row.
     */
    public interface OnItemClickListener{
        void onParentClick(CategoryParent categoryParent);
        void onChildClick(CategoryChild categoryChild);
    }
}
