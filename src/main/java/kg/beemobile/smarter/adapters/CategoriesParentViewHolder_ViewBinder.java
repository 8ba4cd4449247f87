/*
 * Creates the Unbinder for a CategoriesParentViewHolder, passing on the target, the Finder and the
 * view source it binds from.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesParentViewHolder_ViewBinder implements ViewBinder<CategoriesParentViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoriesParentViewHolder target, Object source) {
    return new CategoriesParentViewHolder_ViewBinding<>(target, finder, source);
  }
}
