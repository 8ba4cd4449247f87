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

    static final String ACCOUNTS = "https://accounts.deals-uz.example/";

    /** Opens the sign-in page as openUrlInBrowser does, and lets it go on to the url. */
    static WebViewActivity pageGoesTo(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse(ACCOUNTS + "login/?next=/api/v2/login/social/"));
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        WebView web = (WebView) activity.findViewById(R.id.wv);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return activity;
    }

    @Test
    public void savesTheSignInCookiesIntoTheClientsJar() {
        CookieManager.getInstance().setCookie(ACCOUNTS, "csrftoken=csrf42");
        CookieManager.getInstance().setCookie(ACCOUNTS, "session_core_id=core42");
        WebViewActivity activity = pageGoesTo(ACCOUNTS + "api/v2/login/social/success/");
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SessionManager session = new SessionManager(activity);
        assertEquals("core42", session.getUserToken());
        assertTrue(session.isNeededToUpdateView());
        List<Cookie> jar = BesmartAPIClient.get().getSharedCookiePersistor().loadAll();
        assertTrue(jar.toString(), jar.toString().contains("csrftoken=csrf42;") && jar.toString().contains("session_core_id=core42;"));
        for (Cookie cookie : jar) assertEquals("accounts.deals-uz.example", cookie.domain());
    }

    @Test
    public void closesWithoutSigningInWhenTheSiteRefuses() {
        WebViewActivity activity = pageGoesTo(ACCOUNTS + "api/v2/login/social/fail/");
        assertTrue(activity.isFinishing());
        assertEquals("FAIL Authorization", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }
}
