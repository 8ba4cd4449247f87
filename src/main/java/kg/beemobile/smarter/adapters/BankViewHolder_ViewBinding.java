/*
 * Assigns each view field of a BankViewHolder by ID on construction and clears them again in
 * unbind, keeping the target so the two calls pair up.
 */
package kg.beemobile.smarter.adapters;

import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.facebook.drawee.view.SimpleDraweeView;

import kg.beemobile.smarter.R;

public class BankViewHolder_ViewBinding<T extends BankViewHolder> implements Unbinder {
  protected T target;

  public BankViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup throws if the ID is absent from source or the view is not of the given class;
    // the quoted field name appears in that error.
    target.bankName = finder.findRequiredViewAsType(source, R.id.bank_name, "field 'bankName'", TextView.class);
    target.dividerBank = finder.findRequiredView(source, R.id.divider_bank, "field 'dividerBank'");
    target.bankLayout = finder.findRequiredViewAsType(source, R.id.bank_layout, "field 'bankLayout'", RelativeLayout.class);
    target.iconBank = finder.findRequiredViewAsType(source, R.id.icon_bank, "field 'iconBank'", SimpleDraweeView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.bankName = null;
    target.dividerBank = null;
    target.bankLayout = null;
    target.iconBank = null;

    this.target = null;
  }
}
