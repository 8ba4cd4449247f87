/*
 * Gives ButterKnife a binder for GroupOfferHolder that builds a GroupOfferHolder_ViewBinding,
 * which does the lookups and serves as the Unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class GroupOfferHolder_ViewBinder implements ViewBinder<GroupOfferHolder> {
  @Override
  public Unbinder bind(Finder finder, GroupOfferHolder target, Object source) {
    return new GroupOfferHolder_ViewBinding<>(target, finder, source);
  }
}
