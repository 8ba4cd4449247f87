/*
 * Connects the payment-options screen's views to fields and click handlers of a
 * PaymentOptionActivity. The constructor looks up each id through the given Finder in the source,
 * casts the view to the field's type and writes it into the target. Seven clickable rows also get
 * a debounced listener that forwards to a no-argument handler on the target. Those rows are also
 * kept in private fields, so that unbind can detach their listeners after it has cleared every
 * field on the target. unbind must come after construction, and only once.
 */
package kg.beemobile.smarter.activities;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Bound to one target for its whole life; T lets a subclass of PaymentOptionActivity use the same
 * bindings.
 */
public class PaymentOptionActivity_ViewBinding<T extends PaymentOptionActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect a second call.
   */
  protected T target;

  /**
   * Each view field below holds its own reference to a clickable row, apart from the target's
   * field, because unbind nulls the target fields before it removes the listeners.
   */
  private View view2131689774;

  private View view2131689784;

  private View view2131689789;

  private View view2131689787;

  private View view2131689791;

  private View view2131689792;

  private View view2131689778;

  /**
   * Every lookup is required: if an id is absent from the layout, the Finder raises an error
   * quoting the description string, so binding fails here rather than leaving a null field.
   */
  public PaymentOptionActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    target.toolbar = finder.findRequiredViewAsType(source, R.id.toolbar_payment, "field 'toolbar'", Toolbar.class);
    target.balanceBesmart = finder.findRequiredViewAsType(source, R.id.balance_besmart, "field 'balanceBesmart'", TextView.class);
    // The local view is reused for each clickable row: found once, cast into the target field,
    // stored in its private field, and only then given a listener.
    view = finder.findRequiredView(source, R.id.bill_besmart, "field 'buyThroughBesmart' and method 'onBuyThroughBeSmartClick'");
    target.buyThroughBesmart = finder.castView(view, R.id.bill_besmart, "field 'buyThroughBesmart'", LinearLayout.class);
    view2131689774 = view;
    // The debouncing listener passes a click on to doClick only when no other debounced click is
    // in progress, so a quick double tap normally reaches the handler once; the clicked view
    // argument is ignored.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyThroughBeSmartClick();
      }
    });
    view = finder.findRequiredView(source, R.id.payment_terminal, "field 'paymentTerminal' and method 'onBuyThroughTerminalClick'");
    target.paymentTerminal = finder.castView(view, R.id.payment_terminal, "field 'paymentTerminal'", TextView.class);
    view2131689784 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyThroughTerminalClick();
      }
    });
    view = finder.findRequiredView(source, R.id.internet_banking, "field 'internetBanking' and method 'onBuyThroughIBankClick'");
    target.internetBanking = finder.castView(view, R.id.internet_banking, "field 'internetBanking'", TextView.class);
    view2131689789 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyThroughIBankClick();
      }
    });
    view = finder.findRequiredView(source, R.id.online_wallet, "field 'onlineWallet' and method 'onBuyThroughOnlineWalletClick'");
    target.onlineWallet = finder.castView(view, R.id.online_wallet, "field 'onlineWallet'", TextView.class);
    view2131689787 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyThroughOnlineWalletClick();
      }
    });
    view = finder.findRequiredView(source, R.id.office_besmart, "field 'officeBesmart' and method 'onBuyInBeSmartOfficeClick'");
    target.officeBesmart = finder.castView(view, R.id.office_besmart, "field 'officeBesmart'", LinearLayout.class);
    view2131689791 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyInBeSmartOfficeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.buy_through_kopilka, "field 'buyThroughKopilka' and method 'onBuyThroughKopilkaClick'");
    target.buyThroughKopilka = finder.castView(view, R.id.buy_through_kopilka, "field 'buyThroughKopilka'", LinearLayout.class);
    view2131689792 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyThroughKopilkaClick();
      }
    });
    // Dividers are bound as plain View, with no cast and no listener.
    target.dividerKopilka = finder.findRequiredView(source, R.id.divider_kopilka, "field 'dividerKopilka'");
    view = finder.findRequiredView(source, R.id.bank_card, "field 'bankCard' and method 'onBuyThroughBankCardClick'");
    target.bankCard = finder.castView(view, R.id.bank_card, "field 'bankCard'", LinearLayout.class);
    view2131689778 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBuyThroughBankCardClick();
      }
    });
    // Containers, the progress bar and the bank list get no listeners, so unbind only has to null
    // them.
    target.onlineWalletLayout = finder.findRequiredViewAsType(source, R.id.online_wallet_layout, "field 'onlineWalletLayout'", LinearLayout.class);
    target.internetBankinglayout = finder.findRequiredViewAsType(source, R.id.internet_banking_layout, "field 'internetBankinglayout'", LinearLayout.class);
    target.terminalLayout = finder.findRequiredViewAsType(source, R.id.terminal_layout, "field 'terminalLayout'", LinearLayout.class);
    target.progressBarPayment = finder.findRequiredViewAsType(source, R.id.progress_bar_payment, "field 'progressBarPayment'", ProgressBar.class);
    target.paymentLayout = finder.findRequiredViewAsType(source, R.id.payment_layout, "field 'paymentLayout'", LinearLayout.class);
    target.dividerTerminalLayout = finder.findRequiredView(source, R.id.divider_terminal_layout, "field 'dividerTerminalLayout'");
    target.dividerInternetBanking = finder.findRequiredView(source, R.id.divider_internet_banking, "field 'dividerInternetBanking'");
    target.mRecyclerView = finder.findRequiredViewAsType(source, R.id.bank_list, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Breaks both links: from the activity to its views, and from the views' listeners back to the
   * activity.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // A second call finds target null and throws before touching the already-cleared view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.balanceBesmart = null;
    target.buyThroughBesmart = null;
    target.paymentTerminal = null;
    target.internetBanking = null;
    target.onlineWallet = null;
    target.officeBesmart = null;
    target.buyThroughKopilka = null;
    target.dividerKopilka = null;
    target.bankCard = null;
    target.onlineWalletLayout = null;
    target.internetBankinglayout = null;
    target.terminalLayout = null;
    target.progressBarPayment = null;
    target.paymentLayout = null;
    target.dividerTerminalLayout = null;
    target.dividerInternetBanking = null;
    target.mRecyclerView = null;

    // Removing each listener drops the anonymous class that holds the target, so the views no
    // longer reach the activity.
    view2131689774.setOnClickListener(null);
    view2131689774 = null;
    view2131689784.setOnClickListener(null);
    view2131689784 = null;
    view2131689789.setOnClickListener(null);
    view2131689789 = null;
    view2131689787.setOnClickListener(null);
    view2131689787 = null;
    view2131689791.setOnClickListener(null);
    view2131689791 = null;
    view2131689792.setOnClickListener(null);
    view2131689792 = null;
    view2131689778.setOnClickListener(null);
    view2131689778 = null;

    // Cleared last, so the check at the top rejects any later call.
    this.target = null;
  }
}
