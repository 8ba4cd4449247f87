/*
 * Creates the Unbinder that assigns a BankViewHolder's view fields, looking each view up in source
 * through the given Finder.
 */
package kg.beemobile.smarter.adapters;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class BankViewHolder_ViewBinder implements ViewBinder<BankViewHolder> {
  @Override
  public Unbinder bind(Finder finder, BankViewHolder target, Object source) {
    return new BankViewHolder_ViewBinding<>(target, finder, source);
  }
}
