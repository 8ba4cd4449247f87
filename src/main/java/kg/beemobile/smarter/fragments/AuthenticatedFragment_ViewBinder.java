/*
 * Answers each ButterKnife bind call for an AuthenticatedFragment with a new
 * AuthenticatedFragment_ViewBinding, which wires its views and click handlers.
 */
package kg.beemobile.smarter.fragments;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthenticatedFragment_ViewBinder implements ViewBinder<AuthenticatedFragment> {
  @Override public Unbinder bind(Finder finder, AuthenticatedFragment target, Object source) {
    return new AuthenticatedFragment_ViewBinding<>(target, finder, source);
  }
}
