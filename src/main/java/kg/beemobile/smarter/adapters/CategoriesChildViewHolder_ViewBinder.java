/*
 * Creates the Unbinder that fills a CategoriesChildViewHolder's three view fields from source
 * through the given Finder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesChildViewHolder_ViewBinder implements ViewBinder<CategoriesChildViewHolder> {
  @Override
  public Unbinder bind(Finder finder, CategoriesChildViewHolder target, Object source) {
    return new CategoriesChildViewHolder_ViewBinding<>(target, finder, source);
  }
}
