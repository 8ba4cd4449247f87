/*
 * Fills RefillActivity's @BindView fields from the inflated layout and attaches the four click
 * handlers marked @OnClick. All the work happens in the constructor, which ButterKnife.bind
 * reaches through the view binder. The four clickable views are kept in private fields so unbind
 * can remove their listeners, after which it nulls the target's view fields and forgets the
 * target. The activity must have set its content view before binding, since each view is looked up
 * by id in the source.
 */
package kg.beemobile.smarter.activities;

import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views and click handlers of {@link RefillActivity} and resets
 * the field and method bindings on {@link #unbind()}.
 */
public class RefillActivity_ViewBinding<T extends RefillActivity> implements Unbinder {
  /**
   * The activity being bound; set to null by unbind, which marks the bindings as cleared.
   */
  protected T target;

  /**
   * Holds a clickable view only so unbind can detach its listener; the same applies to the three
   * fields below.
   */
  private View view2131689829;

  private View view2131689830;

  private View view2131689832;

  private View view2131689835;

  /**
   * Each findRequired call fails with an exception when the id is missing from the layout, using
   * the description string to name the field and method involved.
   */
  public RefillActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbarRefill = finder.findRequiredViewAsType(source, R.id.toolbar_refill, "field 'toolbarRefill'", Toolbar.class);
    target.sumRefill = finder.findRequiredViewAsType(source, R.id.sum_refill, "field 'sumRefill'", EditText.class);
    view = finder.findRequiredView(source, R.id.terminal_refill, "field 'terminalRefill' and method 'onRefillWithTeminalClick'");
    target.terminalRefill = finder.castView(view, R.id.terminal_refill, "field 'terminalRefill'", TextView.class);
    view2131689830 = view;
    // The debouncing listener drops rapid repeat clicks, so one tap opens the terminal screen
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefillWithTeminalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.bank_card_refill, "field 'bankCardRefill' and method 'onRefillWithBankCardClick'");
    target.bankCardRefill = finder.castView(view, R.id.bank_card_refill, "field 'bankCardRefill'", LinearLayout.class);
    view2131689829 = view;
    // Routes bank card taps into the sum and country checks in onRefillWithBankCardClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefillWithBankCardClick();
      }
    });
    view = finder.findRequiredView(source, R.id.online_wallet_refill, "field 'onlineWalletRefill' and method 'onRefillWithOnlineWalletClick'");
    target.onlineWalletRefill = finder.castView(view, R.id.online_wallet_refill, "field 'onlineWalletRefill'", TextView.class);
    view2131689832 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefillWithOnlineWalletClick();
      }
    });
    view = finder.findRequiredView(source, R.id.internet_banking_refill, "field 'internetBankingRefill' and method 'onRefillWithInternetBankingClick'");
    target.internetBankingRefill = finder.castView(view, R.id.internet_banking_refill, "field 'internetBankingRefill'", TextView.class);
    view2131689835 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onRefillWithInternetBankingClick();
      }
    });
    // These views take no clicks, so they are only looked up and cast, and none is kept here.
    target.onlineWalletLayout = finder.findRequiredViewAsType(source, R.id.online_wallet_layout_refill, "field 'onlineWalletLayout'", LinearLayout.class);
    target.internetBankinglayout = finder.findRequiredViewAsType(source, R.id.internet_banking_layout_refill, "field 'internetBankinglayout'", LinearLayout.class);
    target.dividerOnlineLayout = finder.findRequiredView(source, R.id.divider_online_wallet_refill, "field 'dividerOnlineLayout'");
    target.dividerBankingRefill = finder.findRequiredView(source, R.id.divider_banking_refill, "field 'dividerBankingRefill'");
    target.scrollRefill = finder.findRequiredViewAsType(source, R.id.scroll_refill, "field 'scrollRefill'", NestedScrollView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.bank_list_refill, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Clears everything the constructor set, in the same groups: fields first, then listeners, then
   * the target.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws instead of touching views that were
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbarRefill = null;
    target.sumRefill = null;
    target.terminalRefill = null;
    target.bankCardRefill = null;
    target.onlineWalletRefill = null;
    target.internetBankingRefill = null;
    target.onlineWalletLayout = null;
    target.internetBankinglayout = null;
    target.dividerOnlineLayout = null;
    target.dividerBankingRefill = null;
    target.scrollRefill = null;
    target.progressBar = null;
    target.mRecyclerView = null;

    // Removing each listener drops its reference to the target before the view reference itself is
    // released.
    view2131689830.setOnClickListener(null);
    view2131689830 = null;
    view2131689829.setOnClickListener(null);
    view2131689829 = null;
    view2131689832.setOnClickListener(null);
    view2131689832 = null;
    view2131689835.setOnClickListener(null);
    view2131689835 = null;

    this.target = null;
  }
}
