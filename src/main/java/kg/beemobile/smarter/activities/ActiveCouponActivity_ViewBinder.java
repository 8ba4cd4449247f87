/*
 * Binds an ActiveCouponActivity for ButterKnife by creating its view binding.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ActiveCouponActivity_ViewBinder implements ViewBinder<ActiveCouponActivity> {

  /**
   * The returned Unbinder is what later clears these bindings.
   */
  @Override
  public Unbinder bind(Finder finder, ActiveCouponActivity target, Object source) {
    return new ActiveCouponActivity_ViewBinding<>(target, finder, source);
  }
}
