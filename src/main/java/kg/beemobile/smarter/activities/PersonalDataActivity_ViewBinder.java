/*
 * Creates the PersonalDataActivity_ViewBinding for a target and source, returning it as the
 * Unbinder that later releases those bindings.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PersonalDataActivity_ViewBinder
    implements ViewBinder<PersonalDataActivity> {
  @Override
  public Unbinder bind(Finder finder, PersonalDataActivity target, Object source) {
    return new PersonalDataActivity_ViewBinding<>(target, finder, source);
  }
}
