/*
 * Butter Knife binding that fills the view fields of OnlineWalletActivity and clears them again.
 * The constructor looks up each view by id and casts it to its field's type, and unbind sets every
 * field to null. It keeps the target so unbind knows which activity to clear.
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

public class OnlineWalletActivity_ViewBinding<T extends OnlineWalletActivity> implements Unbinder {
  protected T target;

  public OnlineWalletActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // findRequiredViewAsType fails at once if an id is absent or of the wrong type; the quoted
    // field name appears in that error.
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_online_wallet, "field 'toolbar'", Toolbar.class);
    target.scrollOnlineWallet = finder.findRequiredViewAsType(source, R.id.scroll_online_wallet, "field 'scrollOnlineWallet'", NestedScrollView.class);
    target.payOnlineWallet = finder.findRequiredViewAsType(source, R.id.pay_online_wallet, "field 'payOnlineWallet'", TextView.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.online_wallet_list, "field 'mRecyclerView'", RecyclerView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar_online_wallet, "field 'progressBar'", ProgressBar.class);
    target.sumPay = finder.findRequiredViewAsType(source, R.id.sum_pay_online_wallet, "field 'sumPay'", TextView.class);
    target.valuta = finder.findRequiredViewAsType(source, R.id.valuta_online_wallet, "field 'valuta'", ImageView.class);
    target.alertTime = finder.findRequiredViewAsType(source, R.id.alertTime, "field 'alertTime'", TextView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    // unbind may run only once: after the first call target is null and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.scrollOnlineWallet = null;
    target.payOnlineWallet = null;
    target.mRecyclerView = null;
    target.progressBar = null;
    target.sumPay = null;
    target.valuta = null;
    target.alertTime = null;

    // Dropping the reference is what makes a second unbind detectable.
    this.target = null;
  }
}
