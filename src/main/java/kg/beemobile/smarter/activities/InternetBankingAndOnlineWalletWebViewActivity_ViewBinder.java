/*
 * Implements ButterKnife's ViewBinder for the web view activity by constructing its _ViewBinding,
 * whose returned Unbinder later releases the bound views.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InternetBankingAndOnlineWalletWebViewActivity_ViewBinder implements ViewBinder<InternetBankingAndOnlineWalletWebViewActivity> {
  @Override
  public Unbinder bind(Finder finder, InternetBankingAndOnlineWalletWebViewActivity target, Object source) {
    return new InternetBankingAndOnlineWalletWebViewActivity_ViewBinding<>(target, finder, source);
  }
}
