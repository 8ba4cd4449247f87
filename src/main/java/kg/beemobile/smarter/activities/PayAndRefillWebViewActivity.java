/*
 * Loads a payment or card top-up page in a WebView and closes itself when the page navigates to an
 * outcome address. The page comes from the URL extra when present, otherwise from the BANK_CARD
 * HTML. STATUS decides which outcome paths are watched and what closing does: the payment flow
 * sets RESULT_OK on completion, while the refill flow writes an update flag to shared preferences.
 * For any other status no client is installed and the page keeps its default navigation.
 */
package kg.beemobile.smarter.activities;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.HashMap;
import java.util.Map;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

public class PayAndRefillWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view_refill_and_pay)
    WebView mWebView;

    String content;
    String url;
    String status;
    String fail_url = "";
    String success_url = "";

    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Remote inspection of the page is switched on only for debuggable builds and only from
        // KitKat, the first level with that call.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (0 != (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE)) {
                WebView.setWebContentsDebuggingEnabled(true);
            }
        }
        setContentView(R.layout.activity_pay_and_refill);
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);

        content = getIntent().getStringExtra(Constants.BANK_CARD);
        fail_url = getIntent().getStringExtra(Constants.BANK_FAIL_URL);
        success_url = getIntent().getStringExtra(Constants.BANK_SUCCESS_URL);
        url = getIntent().getStringExtra(Constants.URL);

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // Form entries and passwords typed on the payment page are not stored by the WebView.
        webSettings.setSaveFormData(false);
        webSettings.setSavePassword(false);
        // Before KitKat the database path had to be set by hand for database storage to work;
        // later levels skip this.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            webSettings.setDatabasePath("/data/data/" + mWebView.getContext().getPackageName() + "/databases/");
        }

        status = getIntent().getStringExtra(Constants.STATUS);
        if (status.equals("paymentOptionActivity")) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // Returning true stops the WebView from loading the outcome page itself; false
                    // lets every other address load normally.
                    boolean handled = false;
                    Log.e("TAG1", "" + url);
                    // A "/complete/" address counts as success and reports RESULT_OK to the
                    // caller.
                    if (url.contains("/complete/")) {
                        setResult(RESULT_OK, new Intent());
                        finish();
                        handled = true;
                    } else if (url.contains("/failed/")) {
                        finish();
                        handled = true;
                    }
                    return handled;
                }
            });
        }
        if (status.equals("refillActivity")) {
            mWebView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    boolean handled = false;
                    Log.e("TAG1", "" + url);
                    if (url.contains("/success/")) {
                        // Both outcomes set the same "update" flag, and commit writes it
                        // synchronously before the activity closes.
                        getSharedPreferences("update", MODE_PRIVATE).edit().putBoolean("boolean", true).commit();
                        finish();
                        handled = true;
                    } else if (url.contains("/failed/")) {
                        getSharedPreferences("update", MODE_PRIVATE).edit().putBoolean("boolean", true).commit();
                        finish();
                        handled = true;
                    }
                    return handled;
                }
            });
        }
        // The same Referer header is sent with the first URL load; the HTML branch does not use
        // it.
        Map<String, String> extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", "https://payments.example");
        // A payment address is loaded when one is given, else the card page's HTML.
        if (url != null) {
            mWebView.loadUrl(url, extraHeaders);
        } else {
            // Relative links and forms in the card HTML resolve against this base address.
            mWebView.loadDataWithBaseURL("https://payments.example", content, "text/html", "UTF-8", null);
        }
    }
}
