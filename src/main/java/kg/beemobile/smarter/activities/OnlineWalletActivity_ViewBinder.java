/*
 * Butter Knife binder entry for OnlineWalletActivity that creates its view binding for a given
 * finder and source.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class OnlineWalletActivity_ViewBinder implements ViewBinder<OnlineWalletActivity> {
  @Override
  public Unbinder bind(Finder finder, OnlineWalletActivity target, Object source) {
    return new OnlineWalletActivity_ViewBinding<>(target, finder, source);
  }
}
