/*
 * Looks up the seven views of an OfferHolder in its constructor and writes them into the holder's
 * fields; unbind clears them again. Each lookup requires the view to exist with the given type,
 * and the quoted field name appears in the error when it does not.
 */
package kg.beemobile.smarter.adapters;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class OfferHolder_ViewBinding<T extends OfferHolder> implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected and rejected.
   */
  protected T target;

  public OfferHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Lookups run in this order. If one throws, the fields set before it stay assigned.
    target.title = finder.findRequiredViewAsType(source, R.id.title_child_categories, "field 'title'", TextView.class);
    target.sold = finder.findRequiredViewAsType(source, R.id.sold, "field 'sold'", TextView.class);
    target.left = finder.findRequiredViewAsType(source, R.id.left, "field 'left'", TextView.class);
    target.realPrice = finder.findRequiredViewAsType(source, R.id.real_price, "field 'realPrice'", TextView.class);
    target.price = finder.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.offerLayout = finder.findRequiredViewAsType(source, R.id.offer_layout, "field 'offerLayout'", RelativeLayout.class);
    target.currencySign = finder.findRequiredViewAsType(source, R.id.сurrency_sign, "field 'currencySign'", ImageView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.sold = null;
    target.left = null;
    target.realPrice = null;
    target.price = null;
    target.offerLayout = null;
    target.currencySign = null;

    this.target = null;
  }
}
