package kg.beemobile.smarter.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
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

    /** The tab screen showing its last (profile) tab, as a tap on that tab does. */
    public static TabbedActivity profileTab(TabbedActivity activity) {
        if (activity == null) activity = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        ((ViewPager) activity.findViewById(R.id.container)).setCurrentItem(3);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity;
    }

    static void fill(View root, String email, String password) {
        ((EditText) root.findViewById(R.id.email)).setText(email);
        ((EditText) root.findViewById(R.id.password)).setText(password);
    }

    @Test
    public void aNewUserRegistersAndSignsInFromTheProfileTab() {
        TabbedActivity activity = profileTab(null);
        tap(activity.findViewById(R.id.registration));
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RegistrationActivity.class.getName(), started.getComponent().getClassName());
        RegistrationActivity registration = Robolectric.buildActivity(RegistrationActivity.class, started).setup().get();
        fill(registration.getWindow().getDecorView(), "new@example.com", "newpass1");
        tap(registration.findViewById(R.id.button_registration));
        idleUntil(registration::isFinishing);

        fill(activity.findViewById(R.id.scroll_auth), "new@example.com", "newpass1");
        tap(activity.findViewById(R.id.signInButton));
        idleUntil(() -> new SessionManager(activity).isUserAuthorized());
        profileTab(activity);
        idleUntil(() -> activity.findViewById(R.id.scroll_profile).getVisibility() == View.VISIBLE);
        assertEquals("100003", ((TextView) activity.findViewById(R.id.account_id_tv)).getText().toString());
        assertEquals("0", ((TextView) activity.findViewById(R.id.balance_money)).getText().toString());
    }

    @Test
    public void refusesEmptyFieldsAndShowsAWrongPassword() {
        TabbedActivity activity = profileTab(null);
        View form = activity.findViewById(R.id.scroll_auth);
        fill(form, "user@example.com", "");
        tap(activity.findViewById(R.id.signInButton));
        assertEquals("Введите пароль", ((TextInputLayout) activity.findViewById(R.id.input_layout_password)).getError());
        fill(form, "", "secret123");
        tap(activity.findViewById(R.id.signInButton));
        assertEquals("Введите email", ((TextInputLayout) activity.findViewById(R.id.input_layout_email)).getError());

        fill(form, "user@example.com", "wrong");
        tap(activity.findViewById(R.id.signInButton));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный email или пароль", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(new SessionManager(activity).isUserAuthorized());
    }

    @Test
    public void sendsTheForgotPasswordEmailOnlyWhenValid() {
        TabbedActivity activity = profileTab(null);
        for (String input : new String[]{"not an email", "user@example.com"}) {
            tap(activity.findViewById(R.id.forgot));
            MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
            dialog.getInputEditText().setText(input);
            tap(dialog.getActionButton(DialogAction.POSITIVE));
        }
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Инструкции отправлены на ваш email", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
    }
}
