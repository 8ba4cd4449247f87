/*
 * Gives ButterKnife bind for CategoriesEventsActivity, which returns a
 * CategoriesEventsActivity_ViewBinding that links the source's views to that activity's fields.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class CategoriesEventsActivity_ViewBinder implements ViewBinder<CategoriesEventsActivity> {
  @Override
  public Unbinder bind(Finder finder, CategoriesEventsActivity target, Object source) {
    return new CategoriesEventsActivity_ViewBinding<>(target, finder, source);
  }
}
