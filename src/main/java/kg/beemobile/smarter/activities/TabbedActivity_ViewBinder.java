/*
 * Creates a TabbedActivity_ViewBinding for the target activity from the given finder and source,
 * and returns it as the Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TabbedActivity_ViewBinder implements ViewBinder<TabbedActivity> {
  @Override public Unbinder bind(Finder finder, TabbedActivity target, Object source) {
    return new TabbedActivity_ViewBinding<>(target, finder, source);
  }
}
