/*
 * On construction finds the title, click layout and count views by ID, each required and cast to
 * its field's type; unbind sets them back to null.
 */
package kg.beemobile.smarter.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class CategoriesChildViewHolder_ViewBinding<T extends CategoriesChildViewHolder> implements Unbinder {
  protected T target;

  public CategoriesChildViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A missing ID or a view of another class throws, naming the field in the message.
    target.title = finder.findRequiredViewAsType(source, R.id.title_child_categories, "field 'title'", TextView.class);
    target.item_child_click = finder.findRequiredViewAsType(source, R.id.item_child, "field 'item_child_click'", RelativeLayout.class);
    target.sizeCategories = finder.findRequiredViewAsType(source, R.id.size_categories, "field 'sizeCategories'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Only the first unbind succeeds; later calls throw because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.item_child_click = null;
    target.sizeCategories = null;

    this.target = null;
  }
}
