/*
 * Assigns a favorites row's three views to a FavoritesHolder by id, and unbind nulls them and the
 * stored target, so a second unbind throws.
 */
package kg.beemobile.smarter.adapters;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class FavoritesHolder_ViewBinding<T extends FavoritesHolder> implements Unbinder {
  protected T target;

  public FavoritesHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // A lookup fails if the id is missing from the source or the view has another class; the
    // quoted text names the field in that error.
    target.imageFav = finder.findRequiredViewAsType(source, R.id.image_favorite, "field 'imageFav'", SimpleDraweeView.class);
    target.titleFav = finder.findRequiredViewAsType(source, R.id.title_favorite, "field 'titleFav'", TextView.class);
    target.deleteFav = finder.findRequiredViewAsType(source, R.id.delete_favorite, "field 'deleteFav'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageFav = null;
    target.titleFav = null;
    target.deleteFav = null;

    this.target = null;
  }
}
