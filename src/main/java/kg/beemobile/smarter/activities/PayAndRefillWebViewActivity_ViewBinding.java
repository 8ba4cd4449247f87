package kg.beemobile.smarter.activities;

import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the pay and refill web view to the fields of PayAndRefillWebViewActivity.
 */
public class PayAndRefillWebViewActivity_ViewBinding<T extends PayAndRefillWebViewActivity> implements Unbinder {
  protected T target;

  public PayAndRefillWebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.web_view_refill_and_pay, "field 'mWebView'", WebView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mWebView = null;

    this.target = null;
  }
}
