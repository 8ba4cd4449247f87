/*
 * Drives the city picker of the first screen against the stub server. The screen is started by the
 * manifest's launcher intent, and the dialog's list is laid out so its rows can be read and
 * tapped. The saved choice is then checked through CountryManager, the push topics, and a relaunch
 * after the restart that the next button asks for. A second test stops the server to see how a
 * failed city request is reported.
 */
package kg.beemobile.smarter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.firebase.messaging.FirebaseMessaging;
import com.jakewharton.processphoenix.ProcessPhoenix;

import kg.beemobile.smarter.activities.MainActivity;
import kg.beemobile.smarter.activities.TabbedActivity;
import kg.beemobile.smarter.util.CountryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest extends AppTest {

    static MainActivity launch() {
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("kg.beemobile.smarter");
        final MainActivity activity = Robolectric.buildActivity(MainActivity.class, launcher).setup().get();
        // A visible city label is taken as the sign that the city list has arrived; if it does not
        // appear within ten seconds, idleUntil fails the test.
        idleUntil(() -> activity.findViewById(R.id.customView).getVisibility() == View.VISIBLE);
        return activity;
    }

    @Test
    public void picksACityAndGoesOnToTheTabs() {
        MainActivity activity = launch();
        assertEquals("Ташкент, Узбекистан", ((TextView) activity.findViewById(R.id.customView)).getText().toString());

        tap(activity.findViewById(R.id.customView));
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        RecyclerView list = (RecyclerView) dialog.getCustomView().findViewById(R.id.city_list);
        // Laying the list out first creates its row views, since an unlaid RecyclerView has no
        // children to read.
        assertTrue(visibleTexts(layOut(list)).toString(), visibleTexts(list).containsAll(java.util.Arrays.asList("Узбекистан", "Самарканд", "Казахстан", "Алматы")));

        // Cancel puts the highlight back on the saved city.
        clickRow(list, "Самарканд");
        tap(dialog.getActionButton(DialogAction.NEGATIVE));
        clickRow(list, "Ташкент");
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.check).getVisibility());

        tap(activity.findViewById(R.id.customView));
        clickRow(list, "Алматы");
        // The positive button stores the choice, and the slug read back through CountryManager is
        // almaty.
        tap(dialog.getActionButton(DialogAction.POSITIVE));
        assertEquals("Алматы, Казахстан", ((TextView) activity.findViewById(R.id.customView)).getText().toString());
        assertEquals("almaty", new CountryManager(activity).getBaseCountry().getCityModel().getSlug());
        // pushes now come for the new country alone
        assertEquals("[kz]", FirebaseMessaging.getInstance().topics.toString());

        // runRestarting refuses the JVM exit of the restart, so the test goes on and can read the
        // ProcessPhoenix intent that the tap started.
        runRestarting(() -> tap(activity.findViewById(R.id.btn_next)));
        Intent phoenix = shadowOf(activity).getNextStartedActivity();
        assertEquals(ProcessPhoenix.class.getName(), phoenix.getComponent().getClassName());

        // create() alone is enough here: with a city saved, the new MainActivity starts
        // TabbedActivity without going further through its lifecycle.
        MainActivity relaunched = Robolectric.buildActivity(MainActivity.class,
                RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("kg.beemobile.smarter")).create().get();
        assertEquals(TabbedActivity.class.getName(), shadowOf(relaunched).getNextStartedActivity().getComponent().getClassName());
        assertEquals("almaty", new CountryManager(relaunched).getBaseCountry().getCityModel().getSlug());
    }

    @Test
    public void showsTheMessageOfAFailedCityRequest() {
        // With the server stopped the city request fails, so a toast appears and the next button
        // stays hidden.
        server.stop();
        try {
            final MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast().length() > 0);
            assertEquals(View.GONE, activity.findViewById(R.id.btn_next).getVisibility());
        } finally {
            // startServer brings up a new server and points the system property at it, so
            // stopServer and later tests have one to use.
            startServer();
        }
    }
}
