/*
 * Binds WebViewActivity's web view and its progress bar from source by id. unbind nulls both
 * fields and then target, so only the first unbind succeeds.
 */
package kg.beemobile.smarter.activities;

import android.webkit.WebView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import kg.beemobile.smarter.R;

/**
 * Binds the views of the web view screen to the fields of WebViewActivity.
 */
public class WebViewActivity_ViewBinding<T extends WebViewActivity> implements Unbinder {
  protected T target;

  public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    target.mWebView = finder.findRequiredViewAsType(source, R.id.wv, "field 'mWebView'", WebView.class);
    target.progressBar = finder.findRequiredViewAsType(source, R.id.progress_web_view, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Only the field references are dropped here; this method makes no call on the WebView itself.
    target.mWebView = null;
    target.progressBar = null;

    this.target = null;
  }
}
