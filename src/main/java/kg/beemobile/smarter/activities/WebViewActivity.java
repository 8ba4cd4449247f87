/*
 * Runs a social sign-in inside a WebView, starting from the URL passed as intent data and watching
 * each navigation. On the success path on the accounts host, it copies the csrftoken and
 * session_core_id cookies into the API client's cookie jar and the session. It then wipes the
 * WebView cookies, flags the view for refresh, returns RESULT_OK and finishes. The fail path, or a
 * success page with no cookies, shows a toast and finishes without a result. The overridden finish
 * destroys the WebView, so nothing may use it afterwards.
 */
package kg.beemobile.smarter.activities;

import android.annotation.TargetApi;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kg.beemobile.smarter.BeSmartApplication;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import rx.subscriptions.CompositeSubscription;

public class WebViewActivity extends AppCompatActivity {

    private static final String TAG = WebViewActivity.class.getSimpleName();

    /**
     * These path fragments are matched with contains, so they can appear anywhere in a navigated
     * URL, not only in its path.
     */
    private final String SUCCESS = "login/social/success/";
    private final String FAIL = "login/social/fail/";

    @BindView(R.id.wv)
    WebView mWebView;

    @BindView(R.id.progress_web_view)
    ProgressBar progressBar;

    private CountryManager countryManager;
    CookieManager cookieManager;
    SessionManager sessionManager;

    private CompositeSubscription mCompositeSubscription;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_view);
        ButterKnife.bind(this);

        cookieManager = CookieManager.getInstance();
        // An earlier sign-in turned cookie acceptance off (clearOldCookies); this one needs it on.
        cookieManager.setAcceptCookie(true);
        countryManager = new CountryManager(this);
        sessionManager = new SessionManager(this);
        mCompositeSubscription = new CompositeSubscription();

        Uri url = getIntent().getData();

        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);

        // Before 4.4 the WebView database needs an explicit directory; here it is the app's
        // private databases folder.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.KITKAT) { // Android < 4.4 (KITKAT)
            String databasePath = "/data/data/" + mWebView.getContext().getPackageName() + "/databases/";
            mWebView.getSettings().setDatabasePath(databasePath);
        }

        mWebView.setFocusableInTouchMode(true);

        // Both overloads feed one helper, because the request-based overload exists only from API
        // 24 and older devices call the string version.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return urlLoading(view, url);
            }

            @TargetApi(Build.VERSION_CODES.N)
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return urlLoading(view, request.getUrl().toString());
            }

            // Returns true, which stops the WebView's own navigation, only for the success and
            // fail branches; every other branch returns false. For example, a URL on the accounts
            // host containing login/social/success/ stores cookies and closes the screen. The same
            // path on another host falls through to the last branch.
            private boolean urlLoading(WebView view, String url) {
                boolean needCallback = false;
                Log.e(TAG, "webview override " + url);
                if (url.contains("next=/api/v2/login/social/")) {
                    view.loadUrl(url);
                } else if (url.contains(SUCCESS) && isAccountsHost(url)) {
                    storeCookies(url);
                    needCallback = true;
                } else if (url.contains(FAIL)) {
                    Toast.makeText(WebViewActivity.this, "FAIL Authorization", Toast.LENGTH_LONG).show();
                    Log.e("error", url);
                    finish();
                    needCallback = true;
                } else if (url.contains("facebook.com/login.php?") || url.contains("oauth.vk.com/authorize?")) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    view.loadUrl(url);
                }

                return needCallback;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                Log.d(TAG, "onPageFinished " + url);
            }
        });

        // The caches and back history are emptied before the first load, so the sign-in starts
        // without stored pages.
        BeSmartApplication.deleteCache(this);
        mWebView.clearCache(true);
        mWebView.clearHistory();

        Log.d(TAG, "loadUrl " + url.toString());
        mWebView.loadUrl(url.toString());
    }

    /**
     * Compares only the host, ignoring case, with the accounts host of the current base country's
     * server. A URL with no host yields false.
     */
    private boolean isAccountsHost(String url) {
        String host = Uri.parse(url).getHost();
        return host != null
                && host.equalsIgnoreCase(this.countryManager.getBaseCountry().getBaseServer().getAccountsHost());
    }

    private void storeCookies(String url) {
        List<Cookie> cookies = new ArrayList<>();

        // getCookie returns all cookies for the URL as one string of name=value pairs separated by
        // semicolons, or null when there are none. For example, csrftoken=a1; session_core_id=b2
        // splits into two trimmed parts. These yield a csrf cookie with value a1 and a session
        // cookie b2, and b2 also becomes the stored user token.
        String cookiesString = cookieManager.getCookie(url);
        Log.d(TAG, "cookies present: " + (cookiesString != null));

        if (cookiesString != null) {
            String[] cookieParts = cookiesString.split(";");
            for (String cookie : cookieParts) {
                cookie = cookie.trim();
                if (cookie.startsWith("csrftoken")) {
                    String[] cookieSplit = cookie.split("=");
                    cookies.add(buildCsrfCookie(cookieSplit[1]));
                } else if (cookie.startsWith("session_core_id")) {
                    String[] cookieSplit = cookie.split("=");
                    cookies.add(buildSessionCoreCookie(cookieSplit[1]));
                    sessionManager.updateUserToken(cookieSplit[1]);
                }
            }
            // Only the two recognised cookies go into the API client's jar, keyed by the success
            // URL, so later API requests to that host carry them.
            BesmartAPIClient.get().getCookieJar().saveFromResponse(HttpUrl.parse(url), cookies);
        } else {
            Toast.makeText(this, "Произошла ошибка, попробуйте позже.", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }

        // The WebView's copy is wiped only after the jar holds the cookies. The no-cookie path
        // returns earlier and skips both this wipe and the result.
        clearOldCookies();

        sessionManager.setNeedUpdateView(true);
        setResult(RESULT_OK);
        finish();
    }

    private void clearOldCookies() {
        // Before Lollipop, removal goes through CookieSyncManager and is synced to storage
        // explicitly. From Lollipop on, removeAllCookies runs without a callback and flush writes
        // the store to disk.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            CookieSyncManager cookieSyncMngr = CookieSyncManager.createInstance(this);
            cookieSyncMngr.startSync();
            cookieManager.removeAllCookie();
            cookieManager.removeSessionCookie();
            cookieSyncMngr.stopSync();
            cookieSyncMngr.sync();
        } else {
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }

        // Acceptance stays off until the next onCreate turns it back on.
        cookieManager.setAcceptCookie(false);
    }

    @Override
    public void finish() {
        // Every finish call in this class passes here. The WebView is detached from the window,
        // cleared and destroyed, and its database files are deleted before the activity itself
        // finishes.
        ViewGroup view = (ViewGroup) getWindow().getDecorView();
        view.removeAllViews();
        mWebView.clearCache(true);
        mWebView.clearFormData();
        mWebView.clearHistory();
        mWebView.destroy();
        deleteDatabase("webview.db");
        deleteDatabase("webviewCache.db");
        super.finish();
    }

    /**
     * hostOnlyDomain makes OkHttp send the cookie only to the exact accounts host, not to its
     * subdomains. The csrf token lasts 365 days, which is 31,536,000,000 ms from now.
     */
    private Cookie buildCsrfCookie(String cookieValue) {
        return new Cookie.Builder()
                .name("csrftoken")
                .value(cookieValue)
                .hostOnlyDomain(this.countryManager.getBaseCountry().getBaseServer().getAccountsHost())
                .path("/")
                .expiresAt(System.currentTimeMillis() + convertDaysToMillis(365))
                .build();
    }

    /**
     * The session cookie is httpOnly and lasts 14 days, which is 1,209,600,000 ms.
     */
    private Cookie buildSessionCoreCookie(String cookieValue) {
        return new Cookie.Builder()
                .name("session_core_id")
                .value(cookieValue)
                .httpOnly()
                .hostOnlyDomain(this.countryManager.getBaseCountry().getBaseServer().getAccountsHost())
                .path("/")
                .expiresAt(System.currentTimeMillis() + convertDaysToMillis(14))
                .build();
    }

    /**
     * TimeUnit returns a long, so 365 days does not overflow the way int millisecond arithmetic
     * would.
     */
    private long convertDaysToMillis(int daysCount) {
        return TimeUnit.DAYS.toMillis(daysCount);
    }

    @Override
    protected void onDestroy() {
        if (!mCompositeSubscription.isUnsubscribed()) mCompositeSubscription.unsubscribe();
        super.onDestroy();
    }
}
