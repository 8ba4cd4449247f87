package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of an OffersActivity to OffersActivity_ViewBinding and returns it as the Unbinder
 * that clears those views.
 */
public final class OffersActivity_ViewBinder implements ViewBinder<OffersActivity> {
  @Override
  public Unbinder bind(Finder finder, OffersActivity target, Object source) {
    return new OffersActivity_ViewBinding<>(target, finder, source);
  }
}
