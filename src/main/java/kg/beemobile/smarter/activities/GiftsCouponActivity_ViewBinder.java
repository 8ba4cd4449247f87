/*
 * Tells ButterKnife to bind a GiftsCouponActivity by creating a GiftsCouponActivity_ViewBinding,
 * which looks up every marked view.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GiftsCouponActivity_ViewBinder implements ViewBinder<GiftsCouponActivity> {
  @Override public Unbinder bind(Finder finder, GiftsCouponActivity target, Object source) {
    return new GiftsCouponActivity_ViewBinding<>(target, finder, source);
  }
}
