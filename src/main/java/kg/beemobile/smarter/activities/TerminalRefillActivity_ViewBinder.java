/*
 * Butter Knife entry point for TerminalRefillActivity: bind creates a
 * TerminalRefillActivity_ViewBinding, which assigns the views at once, and returns it as the
 * Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class TerminalRefillActivity_ViewBinder implements ViewBinder<TerminalRefillActivity> {

  @Override public Unbinder bind(Finder finder, TerminalRefillActivity target, Object source) {
    return new TerminalRefillActivity_ViewBinding<>(target, finder, source);
  }
}
