/*
 * Gives ButterKnife an entry point that builds an OfferSellActivity_ViewBinding for a target
 * activity and its view source.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferSellActivity_ViewBinder implements ViewBinder<OfferSellActivity> {
  @Override public Unbinder bind(Finder finder, OfferSellActivity target, Object source) {
    return new OfferSellActivity_ViewBinding<>(target, finder, source);
  }
}
