/*
 * ButterKnife's entry point for binding InactiveCouponActivity; it creates the matching
 * ViewBinding and returns it as the Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InactiveCouponActivity_ViewBinder implements ViewBinder<InactiveCouponActivity> {
  @Override
  public Unbinder bind(Finder finder, InactiveCouponActivity target, Object source) {
    return new InactiveCouponActivity_ViewBinding<>(target, finder, source);
  }
}
