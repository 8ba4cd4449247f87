/*
 * Tests the sign-in screen against the stub server and provides two helpers that other screens'
 * tests reuse: signedIn stores a token fetched directly through the API client, and check fires
 * the toolbar's check item. submit fills the form, fires check and waits for the screen to finish.
 * The tests then read the result code, the toast and SessionManager's state.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import kg.beemobile.smarter.*;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthorizationActivityTest extends AppTest {

    /** Signs in through the client and keeps the token, as the sign-in screens do. */
    public static void signedIn(String email, String password) {
        // toBlocking().first() waits on the calling thread for the first reply, so the token is
        // stored before the method returns.
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken(
                BesmartAPIClient.get().signIn(email, password).toBlocking().first().getUser().getToken());
    }

    /** Taps the check item of a screen's toolbar menu. */
    public static void check(Toolbar toolbar) {
        // The menu item exists only once the toolbar menu has been built on the main looper, so
        // the wait comes first.
        idleUntil(() -> toolbar.getMenu().findItem(R.id.action_check) != null);
        toolbar.getMenu().performIdentifierAction(R.id.action_check, 0);
        // A condition that is already true idles the main looper once, letting the work posted by
        // the action run.
        idleUntil(() -> true);
    }

    static AuthorizationActivity submit(String email, String password) {
        AuthorizationActivity activity = Robolectric.buildActivity(AuthorizationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(email);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        check((Toolbar) activity.findViewById(R.id.toolbar_registration));
        // Both a good and a refused sign-in are expected to end the screen; one that leaves it
        // open fails after ten seconds.
        idleUntil(activity::isFinishing);
        return activity;
    }

    @Test
    public void signsInAndReturnsOk() {
        AuthorizationActivity activity = submit("user@example.com", "secret123");
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("Вы успешно вошли", ShadowToast.getTextOfLatestToast());
        assertTrue(new SessionManager(activity).isUserAuthorized());
    }

    @Test
    public void refusesAWrongPasswordAndTooManyAttempts() {
        AuthorizationActivity activity = submit("friend@example.com", "wrong");
        assertEquals("Неверный email или пароль", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Four more wrong tries through the client make five with the screen's own try, after
        // which even the right password is refused with the wait message.
        for (int i = 0; i < 4; i++) BesmartAPIClient.get().signIn("friend@example.com", "wrong").toBlocking().first();
        activity = submit("friend@example.com", "friend123");
        assertEquals("Вы совершили слишком много попыток! Подождите 5 минут", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }
}
