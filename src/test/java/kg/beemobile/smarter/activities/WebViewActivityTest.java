/*
 * Tests the web sign-in screen by feeding urls straight to its WebViewClient, as the WebView would
 * while navigating. A success url copies the accounts site's cookies from CookieManager into the
 * API client's shared cookie jar, takes session_core_id as the user token and finishes with
 * RESULT_OK; a fail url shows a toast and finishes cancelled. The tests cover the cookie copy, a
 * second sign-in in the same run, and the refusal.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.List;

import kg.beemobile.smarter.*;
import kg.beemobile.smarter.network.BesmartAPIClient;

import okhttp3.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTest {

    /**
     * Base url of the accounts site whose cookies and paths the tests use.
     */
    static final String ACCOUNTS = "https://accounts.deals-uz.example/";

    /** Opens the sign-in page as openUrlInBrowser does. */
    static WebViewActivity signInPage() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse(ACCOUNTS + "login/?next=/api/v2/login/social/"));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    /** Lets the sign-in page go on to the url. */
    static WebViewActivity goesTo(WebViewActivity activity, String url) {
        WebView web = (WebView) activity.findViewById(R.id.wv);
        // Calling shouldOverrideUrlLoading directly skips real page loads; the activity reacts to
        // the url alone.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return activity;
    }

    static WebViewActivity pageGoesTo(String url) {
        return goesTo(signInPage(), url);
    }

    @Test
    public void savesTheSignInCookiesIntoTheClientsJar() {
        // Cookies are set before navigating so the success handler can read them from
        // CookieManager.
        CookieManager.getInstance().setCookie(ACCOUNTS, "csrftoken=csrf42");
        CookieManager.getInstance().setCookie(ACCOUNTS, "session_core_id=core42");
        WebViewActivity activity = pageGoesTo(ACCOUNTS + "api/v2/login/social/success/");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SessionManager session = new SessionManager(activity);
        // The session token is the value of the session_core_id cookie.
        assertEquals("core42", session.getUserToken());
        assertTrue(session.isNeededToUpdateView());
        List<Cookie> jar = BesmartAPIClient.get().getSharedCookiePersistor().loadAll();
        assertTrue(jar.toString(), jar.toString().contains("csrftoken=csrf42;") && jar.toString().contains("session_core_id=core42;"));
        // Each copied cookie keeps the accounts host as its domain.
        for (Cookie cookie : jar) assertEquals("accounts.deals-uz.example", cookie.domain());
    }

    @Test
    public void signsInAgainInTheSameRun() {
        // Two rounds in one run: the second token has to replace the first.
        for (String core : new String[]{"core1", "core2"}) {
            WebViewActivity activity = signInPage();
            // The site's cookies, kept as a WebView keeps them: only while cookies are accepted.
            CookieManager cookies = CookieManager.getInstance();
            if (cookies.acceptCookie()) cookies.setCookie(ACCOUNTS, "session_core_id=" + core);
            goesTo(activity, ACCOUNTS + "api/v2/login/social/success/");
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            assertEquals(core, new SessionManager(activity).getUserToken());
        }
    }

    @Test
    public void closesWithoutSigningInWhenTheSiteRefuses() {
        WebViewActivity activity = pageGoesTo(ACCOUNTS + "api/v2/login/social/fail/");
        assertTrue(activity.isFinishing());
        // A refusal is reported by toast and leaves no token.
        assertEquals("FAIL Authorization", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }
}
