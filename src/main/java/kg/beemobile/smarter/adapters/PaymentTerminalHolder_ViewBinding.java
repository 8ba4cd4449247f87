/*
 * Finds the required imageTerminal view when constructed and clears it on unbind. A second unbind
 * throws because the target is already null.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class PaymentTerminalHolder_ViewBinding<T extends PaymentTerminalHolder> implements Unbinder {
  protected T target;

  public PaymentTerminalHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Fails, naming the quoted field, if the row has no imageTerminal view of this type.
    target.imageTerminal = finder.findRequiredViewAsType(source, R.id.imageTerminal, "field 'imageTerminal'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.imageTerminal = null;

    this.target = null;
  }
}
