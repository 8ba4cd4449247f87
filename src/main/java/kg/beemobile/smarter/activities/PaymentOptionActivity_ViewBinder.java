/*
 * Lets Butter Knife bind PaymentOptionActivity: each bind call builds a new
 * PaymentOptionActivity_ViewBinding, and that object is also the Unbinder it returns.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentOptionActivity_ViewBinder implements ViewBinder<PaymentOptionActivity> {
  @Override
  public Unbinder bind(Finder finder, PaymentOptionActivity target, Object source) {
    return new PaymentOptionActivity_ViewBinding<>(target, finder, source);
  }
}
