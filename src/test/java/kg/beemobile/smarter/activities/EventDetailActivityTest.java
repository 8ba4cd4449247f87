/*
 * Robolectric tests that drive the event detail screen against the test server. Each test builds
 * the activity with an event slug in the "EVENT_SLUG" extra and idles the main looper. It then
 * checks the event's text fields, the picture pager, the map marker and camera, the expandable
 * sections, the share and buy intents and the favorites menu. The helpers at the top are shared by
 * the tests. open waits until loading has ended, and signIn gives the client a server session and
 * stores its token. isFavorite reads the favorite state from the server itself, and shown compares
 * the visibility of the two favorites menu items.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.models.EventDetail;
import kg.beemobile.smarter.models.Offer;
import kg.beemobile.smarter.network.BesmartAPIClient;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.parceler.Parcels;

@RunWith(RobolectricTestRunner.class)
public class EventDetailActivityTest extends AppTest {

    /**
     * Builds the activity through full setup and returns only once relative_layout is VISIBLE, so
     * callers can read views at once. An unknown slug is expected to finish the screen instead,
     * which is why anUnknownEventShowsTheErrorAndCloses builds its activity without this helper.
     */
    static EventDetailActivity open(String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("EVENT_SLUG", slug);
        final EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        idleUntil(() -> activity.findViewById(R.id.relative_layout).getVisibility() == View.VISIBLE);
        return activity;
    }

    /** Signs in as the sign-in screen does: the server's session cookie and the stored token. */
    static void signIn() {
        // toBlocking().first() waits for the sign-in response. The session cookie stays in the
        // client's cookie jar, which signedInUserTogglesTheFavorite later clears, and the user's
        // token is then stored as the app's own session.
        String token = BesmartAPIClient.get().signIn("user@example.com", "secret123").toBlocking().first().getUser().getToken();
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken(token);
    }

    static boolean isFavorite(String slug) {
        // Asks the server rather than the menu, so the favorite tests check what was actually
        // stored.
        return BesmartAPIClient.get().getIsFavorite(slug).toBlocking().first().getIs_favorite();
    }

    /**
     * Each flag is 1 for visible and any other value for hidden. For example, shown(a, 0, 1) is
     * true only when add_to_favorites is hidden and remove_favorites is visible, the state of an
     * event already in favorites.
     */
    static boolean shown(EventDetailActivity activity, int addVisible, int removeVisible) {
        return activity.optionsMenu.findItem(R.id.add_to_favorites).isVisible() == (addVisible == 1)
                && activity.optionsMenu.findItem(R.id.remove_favorites).isVisible() == (removeVisible == 1);
    }

    /**
     * Casts to TextView, so an id of a view that is not a TextView throws ClassCastException.
     */
    static String text(EventDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheEventWithPagerMapAndLinks() throws Exception {
        final EventDetailActivity activity = open("spa-lotus");
        assertEquals("День в СПА-салоне «Лотос»", text(activity, R.id.title_detail));
        // The leading newline is part of the old price as the screen sets it, so it is part of the
        // expected text.
        assertEquals("\n300", text(activity, R.id.real_price));
        assertEquals("150", text(activity, R.id.price));
        // Checks the resource the currency drawable was created from, not its pixels.
        assertEquals(R.drawable.som, shadowOf(((android.widget.ImageView) activity.findViewById(R.id.сurrency_sign)).getDrawable()).getCreatedFromResId());
        assertEquals("21 бонуса", text(activity, R.id.kopilka_bonuses));
        assertEquals("ул. Амира Темура, 15 ", text(activity, R.id.address));
        assertEquals("до: 31 декабря 2030г.", text(activity, R.id.sell_end));
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        // The pager and the indicator both hold two entries, one for each picture of the event.
        assertEquals(2, pager.getAdapter().getCount());
        assertShowsPicture(pager.getChildAt(0).findViewById(R.id.pager_image));
        assertEquals(2, ((ViewGroup) activity.findViewById(R.id.indicator)).getChildCount());
        // circle_text is awaited rather than asserted at once, so it may change only after more
        // looper work.
        idleUntil(() -> text(activity, R.id.circle_text).equals("2"));

        LatLng place = new LatLng(41.311, 69.279);
        assertEquals(place, activity.map.getMarkers().get(0).getPosition());
        // Moving the camera away to (0, 0) at zoom 3 first makes the to_marker tap observable:
        // afterwards the target must be the marker and the zoom exactly 15.
        activity.map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(0, 0), 3));
        tap(activity.findViewById(R.id.to_marker));
        assertEquals(place, activity.map.getCameraPosition().target);
        assertEquals(15f, activity.map.getCameraPosition().zoom, 0);
        // The 2GIS web view stays GONE for this event, unlike registan-tour below.
        assertEquals(View.GONE, activity.findViewById(R.id.map_2gis).getVisibility());

        // Each tap on a section header must leave that section's info view VISIBLE.
        tap(activity.findViewById(R.id.description_button));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.description_info).getVisibility());
        tap(activity.findViewById(R.id.features));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.features_info).getVisibility());
        // The terms are loaded as HTML data, with the test server's base URL as the base for
        // relative links.
        ShadowWebView.LoadDataWithBaseURL terms = shadowOf((android.webkit.WebView) activity.findViewById(R.id.terms)).getLastLoadDataWithBaseURL();
        assertTrue(terms.data.contains("Один купон на одного гостя.") && terms.baseUrl.equals(server.baseUrl()));
        tap(activity.findViewById(R.id.social));
        assertEquals("Instagram", text(activity, R.id.first_social));
        // The third social link must start an ACTION_VIEW intent for the event's own site.
        tap(activity.findViewById(R.id.third_social));
        Intent browser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://spalotus.example/", browser.getDataString());

        // Share starts a chooser, and its wrapped EXTRA_INTENT carries the event page URL: base
        // URL + "event/" + slug + "/".
        activity.optionsMenu.performIdentifierAction(R.id.action_share, 0);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "event/spa-lotus/", share.getStringExtra(Intent.EXTRA_TEXT));
        // Fetching the shared URL proves the link is a real server page that names the event.
        assertTrue(fetch(server.baseUrl() + "event/spa-lotus/").body().string().contains("День в СПА-салоне «Лотос»"));
    }

    @Test
    public void showsDetailsThatComeBeforeTheMapOrWithoutFeatures() {
        // A 1000 ms map load lets the event details arrive before the map is ready. After a second
        // of idling, the screen must still be open and the marker placed. finally restores 0 so
        // later tests get an immediate map.
        SupportMapFragment.loadMillis = 1000;
        try {
            EventDetailActivity activity = open("spa-lotus");
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertFalse(activity.isFinishing());
            assertEquals(new LatLng(41.311, 69.279), activity.map.getMarkers().get(0).getPosition());
        } finally {
            SupportMapFragment.loadMillis = 0;
        }

        // An event without features hides the features header and does not close the screen.
        EventDetailActivity noFeatures = open("astana-fitness");
        assertFalse(noFeatures.isFinishing());
        assertEquals(View.GONE, noFeatures.findViewById(R.id.features).getVisibility());
    }

    @Test
    public void yandexMapTypeAlsoShowsTheServerMapPage() throws Exception {
        EventDetailActivity activity = open("registan-tour");
        // For this event the 2GIS web view is shown and loads the server page at
        // "ru/api/v2/2gis/<slug>/". That page must name the place and give the same coordinates as
        // the native marker.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.map_2gis).getVisibility());
        String map = shadowOf((android.webkit.WebView) activity.findViewById(R.id.map_2gis)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "ru/api/v2/2gis/registan-tour/", map);
        String page = fetch(map).body().string();
        assertTrue(page, page.contains("площадь Регистан") && page.contains("39.6547, 66.9758"));
        assertEquals(new LatLng(39.6547, 66.9758), activity.map.getMarkers().get(0).getPosition());
    }

    @Test
    public void anUnknownEventShowsTheErrorAndCloses() {
        // Built directly because relative_layout never becomes visible: the screen must finish,
        // and its toast must carry the 404 status.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailActivity.class).putExtra("EVENT_SLUG", "no-such-event");
        final EventDetailActivity activity = Robolectric.buildActivity(EventDetailActivity.class, intent).setup().get();
        idleUntil(activity::isFinishing);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"));
    }

    @Test
    public void signedInUserTogglesTheFavorite() {
        // Signing in before open means the first load already carries the session. The server
        // already holds spa-lotus as a favorite, so only remove_favorites ends up visible.
        signIn();
        final EventDetailActivity activity = open("spa-lotus");
        idleUntil(() -> shown(activity, 0, 1));

        activity.optionsMenu.performIdentifierAction(R.id.remove_favorites, 0);
        // The menu swap is asserted without idling, while the toast and the server state are
        // awaited.
        assertTrue(shown(activity, 1, 0));
        idleUntil(() -> "Удалено".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(isFavorite("spa-lotus"));

        activity.optionsMenu.performIdentifierAction(R.id.add_to_favorites, 0);
        idleUntil(() -> "Добавлено в избранные".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(isFavorite("spa-lotus"));

        // The server no longer knows the session: the refusal is shown and the screen closes.
        BesmartAPIClient.get().getCookieJar().clear();
        activity.optionsMenu.performIdentifierAction(R.id.remove_favorites, 0);
        idleUntil(activity::isFinishing);
    }

    @Test
    public void favoritesStayHiddenForAUserTheServerDoesNotKnow() {
        EventDetailActivity signedOut = open("spa-lotus");
        // Signed out, both items are hidden straight after open.
        assertTrue(shown(signedOut, 0, 0));

        // With a token the server does not accept, both items must still end hidden after the
        // favorite check.
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken("stale");
        final EventDetailActivity stale = open("spa-lotus");
        idleUntil(() -> shown(stale, 0, 0));
    }

    @Test
    public void buyOpensTheOffersOrTheSingleOffer() {
        // An event with several offers opens OffersActivity with the whole EventDetail, wrapped by
        // Parceler, under "EVENT_DETAIL".
        EventDetailActivity several = open("spa-lotus");
        tap(several.findViewById(R.id.button_buy));
        Intent offers = shadowOf(several).getNextStartedActivity();
        assertEquals(OffersActivity.class.getName(), offers.getComponent().getClassName());
        assertEquals("spa-lotus", ((EventDetail) Parcels.unwrap(offers.getParcelableExtra("EVENT_DETAIL"))).getSlug());

        // fitness-month has one offer: offers_button is disabled, and buy goes straight to that
        // offer.
        final EventDetailActivity single = open("fitness-month");
        assertFalse(single.findViewById(R.id.offers_button).isEnabled());
        tap(single.findViewById(R.id.button_buy));
        // While signed out, buy first starts AuthorizationActivity for a result with request code
        // 1.
        ShadowActivity.IntentForResult auth = shadowOf(single).getNextStartedActivityForResult();
        assertEquals(AuthorizationActivity.class.getName(), auth.intent.getComponent().getClassName());
        assertEquals(1, auth.requestCode);
        // Takes the same sign-in start off the plain started-activity queue, so the next read
        // returns the sell page.
        shadowOf(single).getNextStartedActivity();

        signIn();
        // After a real sign-in, RESULT_OK makes the screen open OfferSellActivity for offer 1003
        // with its image URL. The URL is the base URL plus the media path.
        shadowOf(single).receiveResult(auth.intent, android.app.Activity.RESULT_OK, null);
        idleUntil(() -> shadowOf(single).peekNextStartedActivity() != null);
        Intent sell = shadowOf(single).getNextStartedActivity();
        assertEquals(OfferSellActivity.class.getName(), sell.getComponent().getClassName());
        assertEquals(1003, ((Offer) Parcels.unwrap(sell.getParcelableExtra("OFFER"))).getId());
        assertEquals(server.baseUrl() + "media/events/fitness-month-1.jpg", Parcels.unwrap(sell.getParcelableExtra("EVENT_IMAGE_URL")));

        // Now signed in, buy opens the sell page directly, with no sign-in step.
        tap(single.findViewById(R.id.button_buy));
        assertEquals(OfferSellActivity.class.getName(), shadowOf(single).getNextStartedActivity().getComponent().getClassName());
    }
}
