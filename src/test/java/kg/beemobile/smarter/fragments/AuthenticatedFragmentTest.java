/*
 * Tests the signed-out profile tab of the tab screen: registration, sign-in with field checks, the
 * error toasts, and the forgot-password dialog. profileTab turns the ViewPager to the profile page
 * and runs the main looper so the page is attached; signIn fills the form and taps the button.
 * Sign-in is checked through SessionManager, and failures through Robolectric's toast and dialog
 * shadows.
 */
package kg.beemobile.smarter.fragments;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kg.beemobile.smarter.*;
import kg.beemobile.smarter.activities.RegistrationActivity;
import kg.beemobile.smarter.activities.TabbedActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthenticatedFragmentTest extends AppTest {

    /** The tab screen (new when null) turned to its profile tab. */
    static TabbedActivity profileTab(TabbedActivity activity) {
        // A null argument builds a new screen; passing an existing one re-turns it to the profile
        // tab, as done after sign-in.
        if (activity == null) activity = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(3);
        // Running the looper lets the page's fragment attach and build its views before they are
        // searched.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void signIn(View form, String email, String password) {
        ((EditText) form.findViewById(R.id.email)).setText(email);
        ((EditText) form.findViewById(R.id.password)).setText(password);
        // tap comes from the base test class and presses the sign-in button after both fields are
        // filled.
        tap(form.findViewById(R.id.signInButton));
    }

    @Test
    public void aNewUserRegistersAndSignsInFromTheProfileTab() {
        TabbedActivity activity = profileTab(null);
        tap(activity.findViewById(R.id.registration));
        // The register button starts RegistrationActivity, which is then built from that same
        // intent.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), started.getComponent().getClassName());
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, started).setup().get();
        ((EditText) registration.findViewById(R.id.email)).setText("new@example.com");
        ((EditText) registration.findViewById(R.id.password)).setText("newpass1");
        tap(registration.findViewById(R.id.button_registration));
        // The registration screen finishing marks that the account was created.
        idleUntil(registration::isFinishing);

        signIn(activity.findViewById(R.id.scroll_auth), "new@example.com", "newpass1");
        idleUntil(() -> new SessionManager(activity).isUserAuthorized());
        // Re-turning to the tab lets it swap the sign-in form for the profile.
        profileTab(activity);
        idleUntil(() -> activity.findViewById(R.id.scroll_profile).getVisibility() == View.VISIBLE);
        // The new account's id comes from the server's answer.
        assertEquals("100003", ((TextView) activity.findViewById(R.id.account_id_tv)).getText().toString());
    }

    @Test
    public void refusesEmptyFieldsAndAWrongPassword() {
        TabbedActivity activity = profileTab(null);
        View form = activity.findViewById(R.id.scroll_auth);
        signIn(form, "user@example.com", "");
        // An empty password is refused on the spot with a field error and no request.
        assertEquals("Введите пароль", ((TextInputLayout) activity.findViewById(R.id.input_layout_password)).getError());
        signIn(form, "", "secret123");
        // An empty email is refused the same way.
        assertEquals("Введите email", ((TextInputLayout) activity.findViewById(R.id.input_layout_email)).getError());
        signIn(form, "user@example.com", "wrong");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный email или пароль", ShadowToast.getTextOfLatestToast());
        // The single toast shows the two empty-field cases produced none.
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }

    @Test
    public void tellsTheUserWhenSignInFails() {
        TabbedActivity activity = profileTab(null);
        // The sign-in path fails while this is set; it is cleared before the assertions so later
        // tests are unaffected.
        server.failing.add("api/v2/cas/signin/");
        try {
            signIn(activity.findViewById(R.id.scroll_auth), "user@example.com", "secret123");
            idleUntil(() -> ShadowToast.getLatestToast() != null);
        } finally {
            server.failing.clear();
        }
        // The toast carries the HTTP status text of the failed call.
        assertEquals("HTTP 500 Internal Server Error", ShadowToast.getTextOfLatestToast());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }

    @Test
    public void sendsTheForgotPasswordEmailOnlyWhenValid() {
        TabbedActivity activity = profileTab(null);
        // An invalid address is tried first and a valid one second, each through a new dialog.
        for (String input : new String[]{"not an email", "user@example.com"}) {
            tap(activity.findViewById(R.id.forgot));
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(input);
            tap(dialog.getActionButton(DialogAction.POSITIVE));
        }
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Инструкции отправлены на ваш email", ShadowToast.getTextOfLatestToast());
        // Only one toast was shown, so the invalid address produced none.
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
