/*
 * Butter Knife binder entry for PayAndRefillWebViewActivity that creates its view binding for a
 * given finder and source.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PayAndRefillWebViewActivity_ViewBinder implements ViewBinder<PayAndRefillWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, PayAndRefillWebViewActivity target, Object source) {
    return new PayAndRefillWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
