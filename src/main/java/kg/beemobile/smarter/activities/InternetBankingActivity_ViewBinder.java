/*
 * Lets ButterKnife bind InternetBankingActivity by creating an InternetBankingActivity_ViewBinding
 * for it and returning that as the Unbinder.
 */
package kg.beemobile.smarter.activities;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class InternetBankingActivity_ViewBinder implements ViewBinder<InternetBankingActivity> {
  @Override
  public Unbinder bind(Finder finder, InternetBankingActivity target, Object source) {
    return new InternetBankingActivity_ViewBinding<>(target, finder, source);
  }
}
