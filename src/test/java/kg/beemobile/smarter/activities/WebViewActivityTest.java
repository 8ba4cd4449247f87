package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.CookieManager;
import android.webkit.WebView;

import java.util.ArrayList;
import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.network.BesmartAPIClient;

import okhttp3.Cookie;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WebViewActivityTest extends AppTest {

    static final String ACCOUNTS = "https://accounts.deals-uz.example/";

    static WebViewActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .setData(Uri.parse(ACCOUNTS + "login/?next=/api/v2/login/social/"));
        return Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    static void pageGoesTo(WebViewActivity activity, String url) {
        WebView web = (WebView) activity.findViewById(R.id.wv);
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
    }

    @Test
    public void savesTheSignInCookiesIntoTheClientsJar() {
        WebViewActivity activity = open();
        CookieManager.getInstance().setCookie(ACCOUNTS, "csrftoken=csrf42");
        CookieManager.getInstance().setCookie(ACCOUNTS, "session_core_id=core42");
        pageGoesTo(activity, ACCOUNTS + "api/v2/login/social/success/");

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        SessionManager session = new SessionManager(activity);
        assertEquals("core42", session.getUserToken());
        assertTrue(session.isNeededToUpdateView());
        List<String> jar = new ArrayList<>();
        for (Cookie c : BesmartAPIClient.get().getSharedCookiePersistor().loadAll()) jar.add(c.name() + "=" + c.value() + "@" + c.domain());
        assertTrue(jar.toString(), jar.contains("csrftoken=csrf42@accounts.deals-uz.example"));
        assertTrue(jar.toString(), jar.contains("session_core_id=core42@accounts.deals-uz.example"));
    }

    @Test
    public void closesWithoutSigningInWhenTheSiteRefuses() {
        WebViewActivity activity = open();
        pageGoesTo(activity, ACCOUNTS + "api/v2/login/social/fail/");
        assertTrue(activity.isFinishing());
        assertEquals("FAIL Authorization", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }
}
