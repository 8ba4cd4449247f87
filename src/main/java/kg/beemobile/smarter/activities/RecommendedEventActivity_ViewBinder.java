/*
 * Lets ButterKnife bind a RecommendedEventActivity by creating a
 * RecommendedEventActivity_ViewBinding for it and returning it as the Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RecommendedEventActivity_ViewBinder implements ViewBinder<RecommendedEventActivity> {
  @Override public Unbinder bind(Finder finder, RecommendedEventActivity target, Object source) {
    return new RecommendedEventActivity_ViewBinding<>(target, finder, source);
  }
}
