/*
 * Looks up the banner image and purchase text by ID on construction, casting each to its field's
 * class, and sets both back to null in unbind.
 */
package kg.beemobile.smarter.adapters;

import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class BannerEventViewHolder_ViewBinding<T extends BannerEventViewHolder> implements Unbinder {
  protected T target;

  public BannerEventViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.banner_image = finder.findRequiredViewAsType(source, R.id.banner_image, "field 'banner_image'", SimpleDraweeView.class);
    target.banner_purchase = finder.findRequiredViewAsType(source, R.id.banner_purchase, "field 'banner_purchase'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.banner_image = null;
    target.banner_purchase = null;

    this.target = null;
  }
}
