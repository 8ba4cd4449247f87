package kg.beemobile.smarter.activities;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

/**
 * Opens the payment page of the bank or online wallet given in the "URL" extra; the page's own
 * links stay inside this web view.
 */
public class InternetBankingAndOnlineWalletWebViewActivity extends BaseActivity {

    @BindView(R.id.web_view_internet_banking)
    WebView mWebView;

    GoogleAnalyticsHelper analyticsHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_internet_banking_web_view);
        ButterKnife.bind(this);
        analyticsHelper = new GoogleAnalyticsHelper(this);

        final WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(Constants.URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("InternetBankingAndOnlineWalletWebViewScreen");
    }

    /**
     * Back steps through the pages visited here before it leaves the screen.
     */
    @Override
    public void onBackPressed() {
        if (mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }
}
