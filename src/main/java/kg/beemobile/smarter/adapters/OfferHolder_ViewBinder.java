/*
 * Lets ButterKnife bind an OfferHolder by creating an OfferHolder_ViewBinding, which does the
 * lookups and is returned as the unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OfferHolder_ViewBinder implements ViewBinder<OfferHolder> {
  @Override public Unbinder bind(Finder finder, OfferHolder target, Object source) {
    return new OfferHolder_ViewBinding<>(target, finder, source);
  }
}
