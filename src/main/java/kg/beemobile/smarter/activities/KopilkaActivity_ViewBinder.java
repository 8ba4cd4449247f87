/*
 * Implements ButterKnife's ViewBinder for KopilkaActivity by constructing the
 * KopilkaActivity_ViewBinding that binds and later releases its views.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class KopilkaActivity_ViewBinder implements ViewBinder<KopilkaActivity> {
  @Override
  public Unbinder bind(Finder finder, KopilkaActivity target, Object source) {
    return new KopilkaActivity_ViewBinding<>(target, finder, source);
  }
}
