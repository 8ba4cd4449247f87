/*
 * Exercises the main tabbed screen under Robolectric against the test server: the city's event
 * feed, the categories tab, map markers, menu actions, the language switch, city selection with
 * restart and logout, and the toasts of failed requests. Static helpers launch screens, run the
 * main looper, wait for the feed to fill, read the next started activity, and open and read the
 * city chooser. Several tests change state kept by SessionManager or CountryManager through one
 * screen and check it on a newly launched one, so the order of steps inside a test matters.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;
import com.jakewharton.processphoenix.ProcessPhoenix;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.fragments.AuthenticatedFragment;
import kg.beemobile.smarter.fragments.CategoriesFragment;
import kg.beemobile.smarter.fragments.EventsFragment;
import kg.beemobile.smarter.fragments.GoogleMapsFragment;
import kg.beemobile.smarter.fragments.ProfileFragment;
import kg.beemobile.smarter.network.BesmartAPIClient;
import kg.beemobile.smarter.util.CountryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TabbedActivityTest extends AppTest {

    /**
     * The order is used: index 0 is the spa checked as missing in other feeds, and indexes 3 to 5
     * are the events expected under the entertainment category.
     */
    private static final List<String> TASHKENT = Arrays.asList("День в СПА-салоне «Лотос»", "Месяц фитнеса в клубе «Атлет»",
            "Суши-сеты в ресторане «Токио»", "Квест «Тайна пирамиды»", "Картинг на крытой трассе", "Полёт на воздушном шаре");

    static TabbedActivity launch(Intent intent) {
        // setup() brings the screen to resumed, which starts its tabs and their first requests.
        return Robolectric.buildActivity(TabbedActivity.class, intent).setup().get();
    }

    static void idle() {
        // Runs the tasks already due on the main looper without moving the clock on.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The feed once its events have all arrived, as a user scrolling to the footer gets them. */
    static List<String> feed(TabbedActivity activity, int events) {
        // Waits until the adapter holds every event plus one extra footer item, then reads the
        // laid-out rows.
        final RecyclerView list = (RecyclerView) activity.findViewById(R.id.events_list);
        // For example, feed(activity, 7) waits for 8 items, matching the 7 + 1 checked in the
        // first test.
        idleUntil(() -> layOut(list).getAdapter().getItemCount() == events + 1);
        return visibleTexts(layOut(list));
    }

    static String nextActivity(BaseActivity activity) {
        // getNextStartedActivity removes the intent it returns, so two calls report two successive
        // starts.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void showsTheFourTabsAndTheCityEventsPageByPage() {
        TabbedActivity activity = launch(new Intent());
        // Tab order is events, categories, map, then the signed-out page.
        assertTrue(activity.adapter.getItem(0) instanceof EventsFragment);
        assertTrue(activity.adapter.getItem(1) instanceof CategoriesFragment);
        assertTrue(activity.adapter.getItem(2) instanceof GoogleMapsFragment);
        assertTrue(activity.adapter.getItem(3) instanceof AuthenticatedFragment);
        for (int i = 0; i < 4; i++) assertNotNull(activity.tabLayout.getTabAt(i).getIcon());

        // 7 events of Tashkent over two pages; the coffee-house banner row shows only its sales.
        List<String> rows = feed(activity, 7);
        assertTrue(rows.toString(), rows.containsAll(TASHKENT));
        // The banner row shows only its sold count, not its title.
        assertTrue(rows.contains("Купили: 11"));
        assertFalse(rows.contains("Кофе и десерты в «Кофейне»"));
        // The Samarkand event is absent because Tashkent is the saved city.
        assertFalse(rows.contains("Экскурсия по Регистану"));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.events_list);
        assertEquals(7 + 1, list.getAdapter().getItemCount());

        clickRow(list, "Картинг на крытой трассе");
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("karting", detail.getStringExtra("EVENT_SLUG"));

        // Reselecting the events tab scrolls the feed back to its top.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 300);
        list.scrollToPosition(6);
        idle();
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 0);
        // Selecting the tab that is already selected counts as a reselect.
        activity.tabLayout.getTabAt(0).select();
        // Five seconds of looper time let the smooth scroll back to the top finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(0, layout.findFirstVisibleItemPosition());
    }

    @Test
    public void reselectingATabAfterARotationReachesThePageShown() {
        ActivityController<TabbedActivity> controller = Robolectric.buildActivity(TabbedActivity.class).setup();
        // The sign-in page is brought up before the rotation so the restored screen starts on it.
        controller.get().tabLayout.getTabAt(3).select();
        idle();
        // recreate() destroys the activity and builds a new one from its saved state, as a
        // rotation does.
        TabbedActivity activity = controller.recreate().get();
        idle();
        // The reselect scrolls the restored sign-in page, not an unattached one without views.
        activity.tabLayout.getTabAt(3).select();
        idle();
        // The selected position stays 3 after the reselect.
        assertEquals(3, activity.tabLayout.getSelectedTabPosition());
    }

    @Test
    public void aNotificationSlugOpensThatEvent() {
        // With the country marked modified, creating MainActivity starts the tab screen, which
        // then opens the event named by the slug extra.
        new CountryManager(RuntimeEnvironment.getApplication()).setModified(true);
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("kg.beemobile.smarter").putExtra("slug", "balloon-flight");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launcher).create().get();
        Intent tabs = shadowOf(main).getNextStartedActivity();
        TabbedActivity activity = launch(tabs);
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("balloon-flight", detail.getStringExtra("EVENT_SLUG"));
    }

    @Test
    public void categoriesOfTheCityOpenTheirEvents() {
        TabbedActivity activity = launch(new Intent());
        activity.tabLayout.getTabAt(1).select();
        final RecyclerView cats = (RecyclerView) activity.findViewById(R.id.categories_list);
        // Tashkent has four top-level categories.
        idleUntil(() -> cats.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("Красота и здоровье", "Еда и рестораны", "Развлечения", "Путешествия"), visibleTexts(layOut(cats)));

        clickRow(cats, "Путешествия");
        Intent browser = shadowOf(activity).getNextStartedActivity();
        // A category carrying a link opens it with a plain ACTION_VIEW intent instead of an app
        // screen.
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://travel.example/", browser.getDataString());

        // A parent with children opens its list; a child carries its count of the city's events.
        clickRow(cats, "Красота и здоровье");
        idle();
        // After expanding, each child row shows its Tashkent event count, 1 here, next to its
        // name.
        assertEquals(Arrays.asList("Красота и здоровье", "1", "СПА", "1", "Фитнес"), visibleTexts(layOut(cats)).subList(0, 5));
        clickRow(cats, "СПА");
        // The category screen is built from the intent the tab screen started.
        CategoriesEventsActivity spa = Robolectric.buildActivity(CategoriesEventsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        // The child's name becomes the action bar title.
        assertEquals("СПА", spa.getSupportActionBar().getTitle());
        final RecyclerView spaList = (RecyclerView) spa.findViewById(R.id.events_list);
        idleUntil(() -> spa.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        // almaty-spa is of the same category in another city.
        assertEquals(2, spaList.getAdapter().getItemCount());
        clickRow(spaList, "День в СПА-салоне «Лотос»");
        assertEquals("spa-lotus", shadowOf(spa).getNextStartedActivity().getStringExtra("EVENT_SLUG"));

        // A parent without children opens its own events.
        clickRow(cats, "Развлечения");
        CategoriesEventsActivity fun = Robolectric.buildActivity(CategoriesEventsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        idleUntil(() -> fun.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        List<String> rows = visibleTexts(layOut((RecyclerView) fun.findViewById(R.id.events_list)));
        // The entertainment category holds the quest, the karting and the balloon flight, but not
        // Samarkand's excursion.
        assertTrue(rows.toString(), rows.containsAll(TASHKENT.subList(3, 6)));
        assertFalse(rows.contains("Экскурсия по Регистану"));
    }

    @Test
    public void mapMarksTheEventsAndOpensOneFromItsInfo() {
        TabbedActivity activity = launch(new Intent());
        activity.tabLayout.getTabAt(2).select();
        idle();
        GoogleMapsFragment page = (GoogleMapsFragment) activity.adapter.getItem(2);
        // A one-element array lets the callback lambda store the map, since a local variable it
        // captures must be effectively final.
        final GoogleMap[] map = new GoogleMap[1];
        ((SupportMapFragment) page.getChildFragmentManager().findFragmentById(R.id.map_container)).getMapAsync(m -> map[0] = m);
        // Waits for both the map and its markers, which are added after the events arrive.
        idleUntil(() -> map[0] != null && !map[0].getMarkers().isEmpty());

        // The camera only has to be within one degree of Tashkent's latitude.
        assertEquals(41.311081, map[0].getCameraPosition().target.latitude, 1);
        Marker spa = null;
        List<Object> slugs = new ArrayList<>();
        for (Marker m : map[0].getMarkers()) {
            slugs.add(m.getTag());
            // Each marker's tag is its event slug, which is how the spa's marker is found.
            if ("spa-lotus".equals(m.getTag())) spa = m;
        }
        // quest-room has no coordinates, so no marker.
        assertFalse(slugs.contains("quest-room"));
        assertEquals("День в СПА-салоне «Лотос»", spa.getTitle());
        // The marker's position is checked against the event's coordinates to 1e-9.
        assertEquals(41.311, spa.getPosition().latitude, 1e-9);
        assertEquals(69.279, spa.getPosition().longitude, 1e-9);

        // Clicking the info window opens the event whose slug is on the marker's tag.
        map[0].performInfoWindowClick(spa);
        assertEquals("spa-lotus", shadowOf(activity).getNextStartedActivity().getStringExtra("EVENT_SLUG"));
    }

    @Test
    public void menuOpensSearchContactsAndTheCallDialog() {
        TabbedActivity activity = launch(new Intent());
        shadowOf(activity).clickMenuItem(R.id.action_search);
        assertEquals(SearchActivity.class.getName(), nextActivity(activity));

        shadowOf(activity).clickMenuItem(R.id.ic_more_vert);
        // The ic_more_vert item opens the contacts screen.
        final ContactsActivity contacts = Robolectric.buildActivity(ContactsActivity.class,
                shadowOf(activity).getNextStartedActivity()).setup().get();
        final TextView phones = (TextView) contacts.findViewById(R.id.telephone_number);
        idleUntil(() -> phones.getText().length() > 0);
        // Both phone numbers come from the server and are joined by a newline in one view.
        assertEquals("+998 71 200-00-00\n+7 727 200-00-00", phones.getText().toString());
        assertTrue(visibleTexts(contacts.findViewById(android.R.id.content)).containsAll(
                Arrays.asList("info@smarter.example", "г. Ташкент, ул. Шота Руставели, 12", "Пн–Пт 9:00–18:00")));

        shadowOf(activity).clickMenuItem(R.id.call_button);
        // The call item shows a dialog; only its positive button starts the dial.
        MaterialDialog call = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(call.getActionButton(DialogAction.POSITIVE));
        Intent dial = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, dial.getAction());
        assertTrue(dial.getDataString().startsWith("tel:"));
    }

    @Test
    public void languageSwitchRelaunchesTheAppInTheOtherLanguage() {
        // The default locale is saved and restored in finally so a changed locale cannot leak into
        // other tests in the same JVM.
        Locale before = Locale.getDefault();
        try {
            TabbedActivity activity = launch(new Intent());
            shadowOf(activity).clickMenuItem(R.id.switch_lang);
            Intent relaunch = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), relaunch.getComponent().getClassName());
            // The relaunch clears the task above MainActivity so no screen in the old language
            // stays behind.
            assertTrue((relaunch.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);

            // A fresh launch stands in for the relaunched app and reads the language from the
            // session.
            TabbedActivity uz = launch(new Intent());
            assertEquals("uz", new SessionManager(uz).getLanguageCountry());
            List<String> rows = feed(uz, 7);
            assertTrue(rows.toString(), rows.contains("«Lotos» SPA salonida bir kun"));
            // The Russian title of the spa is gone from the Uzbek feed.
            assertFalse(rows.contains(TASHKENT.get(0)));

            shadowOf(uz).clickMenuItem(R.id.switch_lang);
            // A second switch toggles the language back to ru.
            assertEquals("ru", new SessionManager(launch(new Intent())).getLanguageCountry());
        } finally {
            Locale.setDefault(before);
        }
    }

    static RecyclerView openCityDialog(TabbedActivity activity) {
        // Choosing the city menu item opens a dialog whose custom view holds the city list.
        shadowOf(activity).clickMenuItem(R.id.choose_city);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        final RecyclerView list = (RecyclerView) dialog.getCustomView().findViewById(R.id.city_list);
        // The adapter is set only once the cities have loaded, so it is waited for before laying
        // out.
        idleUntil(() -> list.getAdapter() != null);
        return layOut(list);
    }

    static List<String> highlighted(RecyclerView list) {
        List<String> cities = new ArrayList<>();
        // Lays out first so every child view reflects the current adapter state.
        layOut(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            // Country header rows have no check view, hence the null test.
            View check = list.getChildAt(i).findViewById(R.id.check);
            if (check != null && check.getVisibility() == View.VISIBLE) cities.add(((TextView) list.getChildAt(i).findViewById(R.id.city)).getText().toString());
        }
        return cities;
    }

    @Test
    public void aCityOfTheSameCountryIsSavedAndShownAfterTheRestart() {
        final TabbedActivity activity = launch(new Intent());
        RecyclerView list = openCityDialog(activity);
        // Country headers are followed by their cities in one flat list.
        assertEquals(Arrays.asList("Узбекистан", "Ташкент", "Самарканд", "Казахстан", "Алматы", "Астана"), visibleTexts(list));
        // Only the saved city is checked when the dialog opens.
        assertEquals(Arrays.asList("Ташкент"), highlighted(list));

        // Cancel puts the highlight back on the saved city.
        clickRow(list, "Самарканд");
        final MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        tap(dialog.getActionButton(DialogAction.NEGATIVE));
        assertEquals(Arrays.asList("Ташкент"), highlighted(list));

        list = openCityDialog(activity);
        clickRow(list, "Самарканд");
        // runRestarting wraps the tap because confirming a new city restarts the app through
        // ProcessPhoenix.
        runRestarting(() -> tap(dialog.getActionButton(DialogAction.POSITIVE)));
        assertEquals(ProcessPhoenix.class.getName(), nextActivity(activity));
        // The chosen city's slug is saved before the restart.
        assertEquals("samarkand", new CountryManager(activity).getBaseCountry().getCityModel().getSlug());

        TabbedActivity samarkand = launch(new Intent());
        // Samarkand's feed has two events.
        List<String> rows = feed(samarkand, 2);
        assertTrue(rows.toString(), rows.contains("Экскурсия по Регистану"));
        assertFalse(rows.contains(TASHKENT.get(0)));
        samarkand.tabLayout.getTabAt(1).select();
        final RecyclerView cats = (RecyclerView) samarkand.findViewById(R.id.categories_list);
        // Samarkand has three categories, and travel is not one of them.
        idleUntil(() -> cats.getAdapter().getItemCount() == 3);
        assertFalse(visibleTexts(layOut(cats)).contains("Путешествия"));
    }

    @Test
    public void aCityOfAnotherCountryAsksAndLogsOut() {
        TabbedActivity first = launch(new Intent());
        SessionManager session = new SessionManager(first);
        // Signing in before the next launch makes the fourth tab the profile page.
        session.updateUserToken(BesmartAPIClient.get().signIn("user@example.com", "secret123").toBlocking().first().getUser().getToken());

        // Cancel of the confirmation logs out and returns to the city screen, keeping the saved city.
        TabbedActivity activity = launch(new Intent());
        assertTrue(activity.adapter.getItem(3) instanceof ProfileFragment);
        clickRow(openCityDialog(activity), "Алматы");
        // The positive button accepts the city; because Almaty is in another country, a second
        // confirmation dialog appears.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        // Cancelling the confirmation still logs out and returns to the city screen.
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE));
        assertEquals(MainActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());
        assertFalse(session.isUserAuthorized());
        // The cookie jar is cleared as well as the session token.
        assertTrue(BesmartAPIClient.get().getSharedCookiePersistor().loadAll().isEmpty());
        CountryManager countries = new CountryManager(activity);
        assertEquals("tashkent", countries.getBaseCountry().getCityModel().getSlug());
        // The saved city and its modified flag stay as they were.
        assertFalse(countries.isModified());

        // Continue saves the city of the other country, logs out and restarts.
        session.updateUserToken(BesmartAPIClient.get().signIn("user@example.com", "secret123").toBlocking().first().getUser().getToken());
        final TabbedActivity second = launch(new Intent());
        clickRow(openCityDialog(second), "Алматы");
        tap(((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE));
        final MaterialDialog confirm = (MaterialDialog) ShadowDialog.getLatestDialog();
        // Confirming goes through the app restart.
        runRestarting(() -> tap(confirm.getActionButton(DialogAction.POSITIVE)));
        assertEquals(ProcessPhoenix.class.getName(), nextActivity(second));
        assertFalse(session.isUserAuthorized());
        assertTrue(BesmartAPIClient.get().getSharedCookiePersistor().loadAll().isEmpty());
        assertEquals("almaty", countries.getBaseCountry().getCityModel().getSlug());
        // The new city is saved and marked modified.
        assertTrue(countries.isModified());
    }

    @Test
    public void failedRequestsShowTheirMessage() {
        // With the server stopped, every request of the screen fails; startServer in finally
        // brings it back for later tests.
        server.stop();
        try {
            TabbedActivity activity = launch(new Intent());
            // Waits for at least three error toasts from the screen's startup requests.
            idleUntil(() -> ShadowToast.shownToastCount() >= 3);
            assertEquals(View.GONE, activity.findViewById(R.id.progress_bar).getVisibility());
            // With no events, the adapter holds only its footer item.
            assertEquals(1, ((RecyclerView) activity.findViewById(R.id.events_list)).getAdapter().getItemCount());
        } finally {
            startServer();
        }
    }
}
