package kg.beemobile.smarter.fragments;

import static kg.beemobile.smarter.activities.AuthorizationActivityTest.signedIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Switch;
import android.widget.TextView;

import java.util.Arrays;
import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.activities.ActiveCouponActivity;
import kg.beemobile.smarter.activities.AuthorizationActivity;
import kg.beemobile.smarter.activities.BonusActivity;
import kg.beemobile.smarter.activities.ChangePasswordActivity;
import kg.beemobile.smarter.activities.FavoritesActivity;
import kg.beemobile.smarter.activities.GiftsCouponActivity;
import kg.beemobile.smarter.activities.InactiveCouponActivity;
import kg.beemobile.smarter.activities.KopilkaActivity;
import kg.beemobile.smarter.activities.MainActivity;
import kg.beemobile.smarter.activities.PersonalDataActivity;
import kg.beemobile.smarter.activities.PoliticsActivity;
import kg.beemobile.smarter.activities.RefillActivity;
import kg.beemobile.smarter.activities.TabbedActivity;
import kg.beemobile.smarter.models.Profile;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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

    static Profile serverProfile() {
        return BesmartAPIClient.get().getProfile().toBlocking().first().getProfile();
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
        assertFalse(((Switch) activity.findViewById(R.id.switch_sms)).isChecked());
        assertEquals("", text(activity, R.id.balance_kopilka));

        BesmartAPIClient.get().getRegistrationNumber("+998901234567").toBlocking().first();
        BesmartAPIClient.get().getSmsCode(server.lastSmsCode("+998901234567")).toBlocking().first();
        TabbedActivity again = shownProfile();
        idleUntil(() -> text(again, R.id.balance_kopilka).length() > 0);
        assertEquals("120", text(again, R.id.balance_kopilka));
        assertEquals("+998901234567", text(again, R.id.kopilka_phone));
    }

    @Test
    public void switchesSendTheEditedProfile() {
        signedIn("user@example.com", "secret123");
        TabbedActivity activity = shownProfile();
        tap(activity.findViewById(R.id.switch_sms));
        idleUntil(() -> serverProfile().isSmsNotifications());
        tap(activity.findViewById(R.id.switch_email));
        idleUntil(() -> !serverProfile().isSubscribe());
        assertTrue(serverProfile().isSmsNotifications());
        assertFalse(serverProfile().isPushNotifications());
    }

    @Test
    public void rowsOpenTheirScreens() {
        signedIn("user@example.com", "secret123");
        TabbedActivity activity = shownProfile();
        List<Object[]> rows = Arrays.asList(new Object[][]{
                {R.id.data, PersonalDataActivity.class}, {R.id.password, ChangePasswordActivity.class},
                {R.id.bonus, BonusActivity.class}, {R.id.money_box, KopilkaActivity.class},
                {R.id.politics_button, PoliticsActivity.class}, {R.id.active, ActiveCouponActivity.class},
                {R.id.inactive, InactiveCouponActivity.class}, {R.id.present, GiftsCouponActivity.class},
                {R.id.favorites, FavoritesActivity.class}, {R.id.refill, RefillActivity.class}});
        for (Object[] row : rows) {
            tap(activity.findViewById((Integer) row[0]));
            assertEquals(((Class<?>) row[1]).getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void signsOutToTheCityScreen() {
        signedIn("user@example.com", "secret123");
        TabbedActivity activity = shownProfile();
        tap(activity.findViewById(R.id.sign_out_layout));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        assertFalse(new SessionManager(activity).isUserAuthorized());
        assertTrue(BesmartAPIClient.get().getSharedCookiePersistor().loadAll().isEmpty());
    }

    @Test
    public void sendsToSignInWhenTheServerRefusesTheProfile() {
        new SessionManager(AuthenticatedFragmentTest.profileTab(null)).updateUserToken("stale");
        TabbedActivity activity = AuthenticatedFragmentTest.profileTab(null);
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals(AuthorizationActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(View.GONE, activity.findViewById(R.id.scroll_profile).getVisibility());
    }
}
