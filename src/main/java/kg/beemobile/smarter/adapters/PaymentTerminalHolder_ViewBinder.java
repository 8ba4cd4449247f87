/*
 * Lets ButterKnife bind a PaymentTerminalHolder by creating a PaymentTerminalHolder_ViewBinding,
 * which is also returned as the unbinder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class PaymentTerminalHolder_ViewBinder implements ViewBinder<PaymentTerminalHolder> {
  @Override public Unbinder bind(Finder finder, PaymentTerminalHolder target, Object source) {
    return new PaymentTerminalHolder_ViewBinding<>(target, finder, source);
  }
}
