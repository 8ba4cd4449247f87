/*
 * Gives ButterKnife a factory for AuthorizationActivity: bind creates an
 * AuthorizationActivity_ViewBinding that connects the source's views to the target.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class AuthorizationActivity_ViewBinder implements ViewBinder<AuthorizationActivity> {
  @Override
  public Unbinder bind(Finder finder, AuthorizationActivity target, Object source) {
    return new AuthorizationActivity_ViewBinding<>(target, finder, source);
  }
}
