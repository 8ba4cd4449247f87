package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

    static RegistrationActivity submit(RegistrationActivity activity, String login, String password) {
        if (activity == null) activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.email)).setText(login);
        ((EditText) activity.findViewById(R.id.password)).setText(password);
        tap(activity.findViewById(R.id.button_registration));
        return activity;
    }

    @Test
    public void registersAPhoneWithTheSmsCode() {
        RegistrationActivity activity = submit(null, "+998935550011", "phonepass");
        idleUntil(() -> activity.findViewById(R.id.input_layout_code).getVisibility() == View.VISIBLE);
        assertFalse(activity.findViewById(R.id.email).isEnabled());

        ((EditText) activity.findViewById(R.id.code)).setText("0000");
        tap(activity.findViewById(R.id.button_registration));
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Неверный код из SMS", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.code)).setText(server.lastSmsCode("+998935550011"));
        tap(activity.findViewById(R.id.button_registration));
        idleUntil(activity::isFinishing);
        assertEquals(0, BesmartAPIClient.get().signIn("998935550011", "phonepass").toBlocking().first().getStatus());
    }

    @Test
    public void refusesAnEmptyPasswordAndATakenEmail() {
        RegistrationActivity activity = submit(null, "someone@example.com", "");
        assertEquals("Введите пароль", ((TextInputLayout) activity.findViewById(R.id.input_layout_password)).getError());
        submit(activity, "user@example.com", "another1");
        idleUntil(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Пользователь уже зарегистрирован", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void opensTheLicenceInABrowser() {
        RegistrationActivity activity = Robolectric.buildActivity(RegistrationActivity.class).setup().get();
        tap(activity.findViewById(R.id.eula));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://deals-uz.example/pages/eula/", browser.getDataString());
    }
}
