package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

/**
 * Hands binding of an OfficeBuyActivity to OfficeBuyActivity_ViewBinding and returns it as the
 * Unbinder that clears those views.
 */
public final class OfficeBuyActivity_ViewBinder implements ViewBinder<OfficeBuyActivity> {
  @Override
  public Unbinder bind(Finder finder, OfficeBuyActivity target, Object source) {
    return new OfficeBuyActivity_ViewBinding<>(target, finder, source);
  }
}
