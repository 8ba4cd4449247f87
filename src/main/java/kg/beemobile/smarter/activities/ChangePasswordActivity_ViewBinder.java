/*
 * Gives ButterKnife the binder for the password-change screen: bind hands the target, finder and
 * source to a new ChangePasswordActivity_ViewBinding.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class ChangePasswordActivity_ViewBinder implements ViewBinder<ChangePasswordActivity> {
  @Override public Unbinder bind(Finder finder, ChangePasswordActivity target, Object source) {
    return new ChangePasswordActivity_ViewBinding<>(target, finder, source);
  }
}
