/*
 * Gives ButterKnife a binder for FavoritesHolder that builds a FavoritesHolder_ViewBinding, which
 * does the lookups and serves as the Unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class FavoritesHolder_ViewBinder implements ViewBinder<FavoritesHolder> {
  @Override
  public Unbinder bind(Finder finder, FavoritesHolder target, Object source) {
    return new FavoritesHolder_ViewBinding<>(target, finder, source);
  }
}
