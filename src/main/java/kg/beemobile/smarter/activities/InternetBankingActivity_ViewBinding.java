/*
 * Looks up eight required views of an InternetBankingActivity through a ButterKnife Finder and
 * writes them into the activity's fields when constructed, then sets those fields back to null
 * when unbind runs. The activity must be bound before unbind is called. A second unbind throws
 * IllegalStateException, because the first one clears the stored target.
 */
package kg.beemobile.smarter.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class InternetBankingActivity_ViewBinding<T extends InternetBankingActivity> implements Unbinder {
  /**
   * Holds the bound activity so unbind clears the same instance; null means the bindings were
   * already released.
   */
  protected T target;

  public InternetBankingActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // The description string names the field in the error raised when source has no view with this
    // id or the view is of another type.
    target.payId = finder.findRequiredViewAsType(source, R.id.pay_id, "field 'payId'", TextView.class);
    target.toolbarInternetBanking = finder.findRequiredViewAsType(source, R.id.toolbar_internet_banking, "field 'toolbarInternetBanking'", Toolbar.class);
    target.sumPay = finder.findRequiredViewAsType(source, R.id.sum_pay, "field 'sumPay'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.banking_list, "field 'mRecyclerView'", RecyclerView.class);
    target.scrollInternetBanking = finder.findRequiredViewAsType(source, R.id.scroll_internet_banking, "field 'scrollInternetBanking'", NestedScrollView.class);
    target.progressBarInternet = finder.findRequiredViewAsType(source, R.id.progress_bar_internet_bank, "field 'progressBarInternet'", ProgressBar.class);
    target.valuta = finder.findRequiredViewAsType(source, R.id.valuta_internet_banking, "field 'valuta'", ImageView.class);
    target.alertTime = finder.findRequiredViewAsType(source, R.id.alertTimeInternetBanking, "field 'alertTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since the field nulling below would otherwise run on a
    // cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.payId = null;
    target.toolbarInternetBanking = null;
    target.sumPay = null;
    target.mRecyclerView = null;
    target.scrollInternetBanking = null;
    target.progressBarInternet = null;
    target.valuta = null;
    target.alertTime = null;

    this.target = null;
  }
}
