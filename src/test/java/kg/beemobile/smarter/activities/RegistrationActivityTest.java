/*
 * Robolectric tests for registration against the test server, by phone with an SMS code or by
 * email. submit fills in the login and password and taps the registration button, and enterCode
 * then sends the code with the same button. The tests cover a phone signup that ends in a working
 * sign-in, a missing password, an already registered email, a failing signup request, and the
 * licence link opening in a browser.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegistrationActivityTest extends AppTest {

    /**
     * Builds a fresh activity on each call, so a second submit works on a new screen.
     */
    static RegistrationActivity submit(String login, String password) {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        tap(activity.findViewById(R.id.button_registration));
        return activity;
    }

    static void enterCode(RegistrationActivity activity, String code) {
        ((EditText) activity.findViewById(R.id.code)).setText(code);
        tap(activity.findViewById(R.id.button_registration));
    }

    @Test
    public void registersAPhoneWithTheSmsCode() {
        RegistrationActivity activity = submit("+998935550011", "phonepass");
        // A phone login makes the screen ask for the SMS code: the code field appears and the
        // login field is disabled.
        idleUntil(() -> activity.findViewById(R.id.input_layout_code).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.email).isEnabled());
        // The code 0000 is refused here with a toast.
        enterCode(activity, "0000");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный код из SMS", ShadowToast.getTextOfLatestToast());
        // The code the test server recorded for this number completes registration and closes the
        // screen.
        enterCode(activity, server.lastSmsCode("+998935550011"));
        idleUntil(activity::isFinishing);
        // Signing in with the number without its plus and with the same password gives status 0.
        assertEquals(0, BesmartAPIClient.get().signIn("998935550011", "phonepass").toBlocking().first().getStatus());
    }

    @Test
    public void refusesAnEmptyPasswordAndATakenEmail() {
        RegistrationActivity activity = submit("someone@example.com", "");
        // The empty password error is asserted right away, with no waiting and no request awaited.
        assertEquals("Введите пароль", ((TextInputLayout) activity.findViewById(R.id.input_layout_password)).getError());
        activity = submit("user@example.com", "another1");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Пользователь уже зарегистрирован", ShadowToast.getTextOfLatestToast());
        // Only one toast appears in all, because the empty password produced a field error rather
        // than a toast.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void showsAFailedRegistrationRequest() {
        // The signup path fails in this test, so the toast must carry the 500 and the screen must
        // stay open.
        server.failing.add("api/v2/email_or_phone_signup/");
        try {
            RegistrationActivity activity = submit("new@example.com", "newpass1");
            idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("500"));
            assertFalse(activity.isFinishing());
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void opensTheLicenceInABrowser() throws Exception {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        tap(activity.findViewById(R.id.eula));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        // The browser intent points at the eula page of the test server. Fetching that page
        // returns 200, so the link leads to a page that exists.
        assertEquals(server.baseUrl() + "pages/eula/", browser.getDataString());
        assertEquals(200, fetch(browser.getDataString()).code());
    }
}
