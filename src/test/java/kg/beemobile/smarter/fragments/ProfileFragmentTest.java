/*
 * Robolectric tests of the profile tab in TabbedActivity, each checking both the screen and what
 * the API holds. The helpers open the tab and wait for the profile scroll view to become visible,
 * read TextView text, read the profile back from BesmartAPIClient by blocking on its first
 * emission, and take the class name of the next started activity. The tests cover the shown fields
 * and the savings box after a phone is connected, switch edits and how many are sent, the account
 * rows and sign-out, and the redirect to sign-in when the token is refused.
 */
package kg.beemobile.smarter.fragments;

import static kg.beemobile.smarter.activities.AuthorizationActivityTest.signedIn;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Collections;

import kg.beemobile.smarter.*;
import kg.beemobile.smarter.activities.*;
import kg.beemobile.smarter.models.Profile;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProfileFragmentTest extends AppTest {

    static TabbedActivity shownProfile() {
        TabbedActivity activity = AuthenticatedFragmentTest.profileTab(null);
        idleUntil(() -> activity.findViewById(R.id.scroll_profile).getVisibility() == View.VISIBLE);
        return activity;
    }

    static String text(TabbedActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads through the API client rather than the screen, so a test can wait until an edit has
     * really reached the server.
     */
    static Profile serverProfile() {
        return BesmartAPIClient.get().getProfile().toBlocking().first().getProfile();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts in order.
     */
    static String next(TabbedActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheProfileAndTheSavingsBox() {
        signedIn("user@example.com", "secret123");
        TabbedActivity activity = shownProfile();
        assertEquals("100001", text(activity, R.id.account_id_tv));
        assertEquals("1000", text(activity, R.id.balance_money));
        assertEquals("35", text(activity, R.id.bonusView));
        assertEquals("1", text(activity, R.id.circle_text));
        assertTrue(((Switch) activity.findViewById(R.id.switch_email)).isChecked());
        // The savings box stays empty until a phone is connected to it.
        assertEquals("", text(activity, R.id.balance_kopilka));

        // Connecting takes two requests: the first makes the server create an SMS code for the
        // phone, and the second confirms that code. The tab is then opened again, because the
        // first activity's data was loaded before the connection.
        BesmartAPIClient.get().getRegistrationNumber("+998901234567").toBlocking().first();
        BesmartAPIClient.get().getSmsCode(server.lastSmsCode("+998901234567")).toBlocking().first();
        TabbedActivity again = shownProfile();
        // The box is filled by a later request than the profile, so the test waits for text before
        // comparing.
        idleUntil(() -> text(again, R.id.balance_kopilka).length() > 0);
        assertEquals("120", text(again, R.id.balance_kopilka));
        assertEquals("+998901234567", text(again, R.id.kopilka_phone));
    }

    @Test
    public void switchesSendTheEditedProfile() {
        signedIn("friend@example.com", "friend123");
        TabbedActivity activity = shownProfile();
        tap(activity.findViewById(R.id.switch_sms));
        // Each tap is awaited on the server before the next one, so the two edits never overlap.
        idleUntil(() -> serverProfile().isSmsNotifications());
        tap(activity.findViewById(R.id.switch_email));
        idleUntil(() -> serverProfile().isSubscribe());
        // SMS must still be on after the e-mail edit, which shows that the second edit kept the
        // flag set by the first.
        assertTrue(serverProfile().isSmsNotifications());
        assertFalse(serverProfile().isPushNotifications());
    }

    @Test
    public void showingTheProfileSendsNoEditAndAnEditKeepsTheOtherFlags() {
        signedIn("user@example.com", "secret123");
        // Emptied so that the count below covers only what showing the tab and the one tap send.
        server.requested.clear();
        TabbedActivity activity = shownProfile();
        // the e-mail switch is turned on from the server; only the user's tap sends an edit
        tap(activity.findViewById(R.id.switch_sms));
        idleUntil(() -> serverProfile().isSmsNotifications());
        // Exactly one edit means that showing the profile, with its e-mail switch already on, sent
        // none.
        assertEquals(1, Collections.frequency(server.requested, "api/v2/profile/edit/"));
        assertTrue(serverProfile().isSubscribe());
    }

    @Test
    public void rowsOpenTheAccountScreensAndSignOutLeadsToTheCityScreen() {
        signedIn("user@example.com", "secret123");
        TabbedActivity activity = shownProfile();
        // Rows and screens are paired by index, so both arrays must keep the same length and
        // order.
        int[] rows = {R.id.data, R.id.password, R.id.bonus, R.id.politics_button};
        Class<?>[] screens = {PersonalDataActivity.class, ChangePasswordActivity.class, BonusActivity.class, PoliticsActivity.class};
        for (int i = 0; i < rows.length; i++) {
            tap(activity.findViewById(rows[i]));
            assertEquals(screens[i].getName(), next(activity));
        }
        tap(activity.findViewById(R.id.sign_out_layout));
        assertEquals(MainActivity.class.getName(), next(activity));
        // Sign-out must finish the tab, drop the session flag and clear every stored cookie.
        assertTrue(activity.isFinishing());
        assertFalse(new SessionManager(activity).isUserAuthorized());
        assertTrue(BesmartAPIClient.get().getSharedCookiePersistor().loadAll().isEmpty());
    }

    @Test
    public void sendsToSignInWhenTheServerRefusesTheProfile() {
        // A token the server refuses makes the profile request fail.
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken("expired");
        TabbedActivity activity = AuthenticatedFragmentTest.profileTab(null);
        // peekNextStartedActivity does not remove the intent, so the wait drops componentless
        // intents itself and stops once an intent with a component is first in the queue; next()
        // then takes that intent.
        idleUntil(() -> {
            Intent started = shadowOf(activity).peekNextStartedActivity();
            // a permission request of the tabs has no component; the sign-in screen comes after it
            if (started != null && started.getComponent() == null) shadowOf(activity).getNextStartedActivity();
            return started != null && started.getComponent() != null;
        });
        assertEquals(AuthorizationActivity.class.getName(), next(activity));
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_profile).getVisibility());
    }
}
