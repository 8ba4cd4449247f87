/*
 * Creates the Unbinder for a CouponHolder, handing on the target, the Finder and the view source
 * to bind from.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CouponHolder_ViewBinder implements ViewBinder<CouponHolder> {
  @Override
  public Unbinder bind(Finder finder, CouponHolder target, Object source) {
    return new CouponHolder_ViewBinding<>(target, finder, source);
  }
}
