/*
 * Gives ButterKnife its binder for RegistrationActivity: bind creates the view binding that fills
 * the activity's fields and returns it as the Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class RegistrationActivity_ViewBinder implements ViewBinder<RegistrationActivity> {
  @Override
  public Unbinder bind(Finder finder, RegistrationActivity target, Object source) {
    return new RegistrationActivity_ViewBinding<>(target, finder, source);
  }
}
