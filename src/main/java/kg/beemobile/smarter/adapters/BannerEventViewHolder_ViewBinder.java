/*
 * Builds the Unbinder that fills a BannerEventViewHolder's two view fields from source through the
 * given Finder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BannerEventViewHolder_ViewBinder implements ViewBinder<BannerEventViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BannerEventViewHolder target, Object source) {
    return new BannerEventViewHolder_ViewBinding<>(target, finder, source);
  }
}
