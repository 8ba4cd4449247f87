package kg.beemobile.smarter.activities;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

public class InternetBankingAndOnlineWalletWebViewActivity_ViewBinding<T extends InternetBankingAndOnlineWalletWebViewActivity> implements Unbinder {
  protected T target;

  public InternetBankingAndOnlineWalletWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view_internet_banking, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
