/*
 * Attaches a category parent row's title text and down-arrow image to CategoriesParentViewHolder;
 * unbind sets both fields back to null.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of a category parent row to the fields of CategoriesParentViewHolder.
 */
public class CategoriesParentViewHolder_ViewBinding<T extends CategoriesParentViewHolder> implements Unbinder {
  protected T target;

  public CategoriesParentViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.title = finder.findRequiredViewAsType(source, R.id.title_child_categories, "field 'title'", TextView.class);
    // arrowDown must be an ImageView under id arrow_down, or this lookup throws and names field
    // arrowDown in its message.
    target.arrowDown = finder.findRequiredViewAsType(source, R.id.arrow_down, "field 'arrowDown'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second unbind, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.arrowDown = null;

    this.target = null;
  }
}
