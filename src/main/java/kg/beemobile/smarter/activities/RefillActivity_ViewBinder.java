/*
 * Supplies ButterKnife with the binding for RefillActivity, which wires its views and click
 * handlers as soon as it is created.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Creates the view binding for {@link RefillActivity}.
 */
public final class RefillActivity_ViewBinder implements ViewBinder<RefillActivity> {
  /**
   * The returned Unbinder does all the work in its constructor; calling unbind on it clears the
   * target's view fields again.
   */
  @Override
  public Unbinder bind(Finder finder, RefillActivity target, Object source) {
    return new RefillActivity_ViewBinding<>(target, finder, source);
  }
}
