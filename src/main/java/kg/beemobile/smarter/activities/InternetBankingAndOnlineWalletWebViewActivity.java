package kg.beemobile.smarter.activities;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import kg.beemobile.smarter.Constants;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.util.GoogleAnalyticsHelper;

/**
 * The payment page of the bank or online wallet in the URL extra; its links stay in this view.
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

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.loadUrl(getIntent().getStringExtra(Constants.URL));
    }

    @Override
    protected void onResume() {
        super.onResume();
        analyticsHelper.sendScreenName("InternetBankingAndOnlineWalletWebViewScreen");
    }
}
