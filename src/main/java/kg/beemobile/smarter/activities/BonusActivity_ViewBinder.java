/*
 * Gives ButterKnife a factory for BonusActivity: bind returns a BonusActivity_ViewBinding that
 * connects the source's views to the target.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BonusActivity_ViewBinder implements ViewBinder<BonusActivity> {
  @Override
  public Unbinder bind(Finder finder, BonusActivity target, Object source) {
    return new BonusActivity_ViewBinding<>(target, finder, source);
  }
}
