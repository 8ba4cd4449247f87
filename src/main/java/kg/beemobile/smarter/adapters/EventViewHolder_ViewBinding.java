/*
 * Assigns the eight views of an event row to an EventViewHolder and clears them on unbind. The
 * constructor looks each view up by id in the source object, and unbind nulls every field and then
 * the stored target, so a second unbind throws.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class EventViewHolder_ViewBinding<T extends EventViewHolder> implements Unbinder {
  protected T target;

  public EventViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup fails if the id is not found or the view is not of the expected class; the
    // quoted text names the field in that error.
    target.image = finder.findRequiredViewAsType(source, R.id.image, "field 'image'", SimpleDraweeView.class);
    target.kopilkaImg = finder.findRequiredViewAsType(source, R.id.kopilka_img, "field 'kopilkaImg'", ImageView.class);
    target.discount = finder.findRequiredViewAsType(source, R.id.discount, "field 'discount'", TextView.class);
    target.title = finder.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.purchase = finder.findRequiredViewAsType(source, R.id.purchase, "field 'purchase'", TextView.class);
    target.remain = finder.findRequiredViewAsType(source, R.id.remain, "field 'remain'", TextView.class);
    target.currencySign = finder.findRequiredViewAsType(source, R.id.сurrency_sign, "field 'currencySign'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.image = null;
    target.kopilkaImg = null;
    target.discount = null;
    target.title = null;
    target.price = null;
    target.purchase = null;
    target.remain = null;
    target.currencySign = null;

    this.target = null;
  }
}
