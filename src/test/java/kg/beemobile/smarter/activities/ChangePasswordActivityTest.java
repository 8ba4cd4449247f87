/*
 * Tests the change-password screen: submit fills the three fields and fires the toolbar check. The
 * tests then read field errors, toasts, and whether the server accepts the old or the new password
 * afterwards. Passing null to submit starts a new screen, while passing an existing one reuses it,
 * so each step sees the state left by the step before.
 */
package kg.beemobile.smarter.activities;

import static kg.beemobile.smarter.activities.AuthorizationActivityTest.check;
import static kg.beemobile.smarter.activities.AuthorizationActivityTest.signedIn;
import static org.junit.Assert.*;

import android.support.v7.widget.Toolbar;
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
public class ChangePasswordActivityTest extends AppTest {

    static ChangePasswordActivity submit(ChangePasswordActivity activity, String old, String fresh, String repeat) {
        if (activity == null) activity = Robolectric.buildActivity(ChangePasswordActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.old_password)).setText(old);
        ((EditText) activity.findViewById(R.id.new_password)).setText(fresh);
        ((EditText) activity.findViewById(R.id.repeat_password)).setText(repeat);
        check((Toolbar) activity.findViewById(R.id.toolbar_change_password));
        return activity;
    }

    /**
     * In these tests' assertions a status of 0 is an accepted sign-in and 1 a refused one.
     */
    static int signInStatus(String email, String password) {
        return BesmartAPIClient.get().signIn(email, password).toBlocking().first().getStatus();
    }

    @Test
    public void changesThePasswordAndSignsInWithTheNewOne() {
        signedIn("friend@example.com", "friend123");
        ChangePasswordActivity activity = submit(null, "friend123", "brandnew7", "brandnew7");
        idleUntil(activity::isFinishing);
        assertEquals("Пароль изменён", ShadowToast.getTextOfLatestToast());
        // The old password no longer signs in, and the new one does.
        assertEquals(1, signInStatus("friend@example.com", "friend123"));
        assertEquals(0, signInStatus("friend@example.com", "brandnew7"));
    }

    @Test
    public void refusesEmptyOrMismatchedFieldsAndAWrongOldPassword() {
        signedIn("user@example.com", "secret123");
        // An empty new password is caught on the screen and marked on its own field.
        ChangePasswordActivity activity = submit(null, "secret123", "", "brandnew7");
        assertEquals("Введите пароль", ((EditText) activity.findViewById(R.id.new_password)).getError().toString());
        submit(activity, "secret123", "brandnew7", "brandnew8");
        assertEquals("Пароли не совпадают", ((EditText) activity.findViewById(R.id.repeat_password)).getError().toString());
        // No toast yet: the two local checks set field errors only.
        assertNull(ShadowToast.getLatestToast());

        // Here the fields agree, so the request reaches the server, which rejects the old password
        // and leaves the stored one unchanged.
        submit(activity, "wrong", "brandnew7", "brandnew7");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный текущий пароль", ShadowToast.getTextOfLatestToast());
        assertEquals(0, signInStatus("user@example.com", "secret123"));
    }
}
