/*
 * Creates a TerminalBuyActivity_ViewBinding for the target activity from the given finder and
 * source, and returns it as the Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TerminalBuyActivity_ViewBinder implements ViewBinder<TerminalBuyActivity> {
  @Override public Unbinder bind(Finder finder, TerminalBuyActivity target, Object source) {
    return new TerminalBuyActivity_ViewBinding<>(target, finder, source);
  }
}
