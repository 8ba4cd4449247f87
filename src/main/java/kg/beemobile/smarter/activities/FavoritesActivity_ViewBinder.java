/*
 * Tells ButterKnife to bind a FavoritesActivity by creating a FavoritesActivity_ViewBinding, which
 * does the actual view lookups.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoritesActivity_ViewBinder implements ViewBinder<FavoritesActivity> {
  @Override public Unbinder bind(Finder finder, FavoritesActivity target, Object source) {
    return new FavoritesActivity_ViewBinding<>(target, finder, source);
  }
}
