/*
 * Creates the PoliticsActivity_ViewBinding for a target and source, returning it as the Unbinder
 * that later clears those bindings.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PoliticsActivity_ViewBinder implements ViewBinder<PoliticsActivity> {
  @Override
  public Unbinder bind(Finder finder, PoliticsActivity target, Object source) {
    return new PoliticsActivity_ViewBinding<>(target, finder, source);
  }
}
