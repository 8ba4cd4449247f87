/*
 * Exercises the coupon and favorites list screens against the stub server. The helpers sign in and
 * buy through the API client, open a screen and wait for its progress bar to go, count the
 * laid-out rows, and render the visible page buttons as text. Each test uses them to check a
 * page's rows, move between pages, and follow taps to downloads or started activities. The counts
 * in the tests assume pages of five rows.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import java.io.File;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;
import kg.beemobile.smarter.models.OfferEventsModel;
import kg.beemobile.smarter.network.BesmartAPIClient;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

import org.apache.pdfbox.Loader;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CouponsAndFavoritesTest extends AppTest {

    /** Signs in through the client as the sign-in screen does. */
    static void signIn(String email, String password) {
        // The token is read from the first reply and kept in SessionManager, as the sign-in screen
        // would keep it.
        String token = BesmartAPIClient.get().signIn(email, password).toBlocking().first().getUser().getToken();
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken(token);
    }

    /** Orders and pays from the balance, as the offer and payment screens do. */
    static void buy(long offerId, int count, String giftEmail) {
        // The order reply carries the coupon order whose id the balance payment needs; giftEmail
        // names a recipient or is null.
        OfferEventsModel order = BesmartAPIClient.get().getOffers(offerId, count, giftEmail).toBlocking().first();
        BesmartAPIClient.get().getPaymentOption(order.getEvents().getCouponorder().getId(), "balance").toBlocking().first();
    }

    /** Opens a list screen and waits for its first page. */
    static <T extends Activity> T open(Class<T> screen) {
        T activity = Robolectric.buildActivity(screen).setup().get();
        // A gone progress bar is taken to mean that the first page has loaded.
        idleUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
        return activity;
    }

    static int rows(Activity activity, int listId) {
        // Laying out a 4000-pixel-tall list makes every row of the page a child view, so the child
        // count is the row count.
        return layOut((RecyclerView) activity.findViewById(listId)).getChildCount();
    }

    /** The shown page buttons, the current one in brackets. */
    static String pages(Activity activity) {
        // For example, on page 2 of 2 only current_minus_1 and current are visible, giving 1 [2].
        StringBuilder out = new StringBuilder();
        for (int id : new int[]{R.id.current_minus_3, R.id.current_minus_2, R.id.current_minus_1, R.id.current,
                R.id.current_plus_1, R.id.current_plus_2, R.id.current_plus_3}) {
            TextView b = (TextView) activity.findViewById(id);
            if (b.getVisibility() == View.VISIBLE) out.append(id == R.id.current ? "[" + b.getText() + "] " : b.getText() + " ");
        }
        // trim drops the space left after the last button.
        return out.toString().trim();
    }

    static void toPage(Activity activity, int buttonId) {
        tap(activity.findViewById(buttonId));
        // Waits for the new page the same way open waits for the first.
        idleUntil(() -> activity.findViewById(R.id.progress_bar).getVisibility() == View.GONE);
    }

    @Test
    public void activeCouponsPageAndDownload() throws Exception {
        signIn("user@example.com", "secret123");
        // Six coupons of offer 1007 are bought, enough to push the active list past one page of
        // five rows.
        buy(1007, 6, null);
        ActiveCouponActivity activity = open(ActiveCouponActivity.class);
        assertEquals(5, rows(activity, R.id.coupon_list));
        assertEquals("[1] 2", pages(activity));
        toPage(activity, R.id.current_plus_1);
        // Page two holds the rows beyond the first five.
        assertEquals(2, rows(activity, R.id.coupon_list));
        assertEquals("1 [2]", pages(activity));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.coupon_list);
        assertTrue(visibleTexts(list).contains("СПА-день для одного"));

        // Without the storage permission nothing is downloaded.
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        ShadowDownloadManager downloads = shadowOf(dm);
        // Without the storage permission the tap enqueues no download.
        tap(list.getChildAt(1).findViewById(R.id.downloadPdf));
        assertEquals(0, downloads.getRequestCount());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(list.getChildAt(1).findViewById(R.id.downloadPdf));
        // With the permission granted the same tap enqueues exactly one request.
        idleUntil(() -> downloads.getRequestCount() == 1);
        ShadowDownloadManager.ShadowRequest request = shadowOf(downloads.getRequest(0));
        // The address names coupon 1 and the signed-in user's email.
        assertEquals(server.baseUrl() + "coupons/download/1/?format=pdf&email=user@example.com", request.getUri().toString());
        String cookie = null;
        // If there are several Cookie headers, the last one wins.
        for (Pair<String, String> h : request.getRequestHeaders()) if (h.first.equals("Cookie")) cookie = h.second;
        // The session cookie from sign-in must be passed on to the download manager.
        assertTrue(cookie, cookie.contains("sessionid="));
        // The address is fetched again outside the app to check that the PDF holds the coupon's
        // title, code and expiry date.
        try (PDDocument pdf = Loader.loadPDF(fetch(request.getUri().toString()).body().bytes())) {
            String text = new PDFTextStripper().getText(pdf);
            assertTrue(text, text.contains("День в СПА-салоне «Лотос»") && text.contains("482913-7731") && text.contains("2030-12-31"));
        }

        // A coupon already downloaded opens from the file.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "1.pdf");
        file.getParentFile().mkdirs();
        assertTrue(file.createNewFile());
        tap(list.getChildAt(1).findViewById(R.id.downloadPdf));
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(file.getAbsolutePath(), view.getData().getPath());
        assertEquals("application/pdf", view.getType());
        // The count is still one, so the existing file was opened instead of being downloaded
        // again.
        assertEquals(1, downloads.getRequestCount());
    }

    @Test
    public void inactiveCouponsPage() {
        signIn("user@example.com", "secret123");
        InactiveCouponActivity activity = open(InactiveCouponActivity.class);
        assertEquals(5, rows(activity, R.id.inactive_coupon_list));
        assertEquals("[1] 2", pages(activity));
        toPage(activity, R.id.current_plus_1);
        // Page two of the inactive list holds a single row.
        assertEquals(1, rows(activity, R.id.inactive_coupon_list));
        assertEquals("1 [2]", pages(activity));
        // current_minus_1 returns to the first page.
        toPage(activity, R.id.current_minus_1);
        assertEquals("[1] 2", pages(activity));
    }

    @Test
    public void giftCouponsAndTheEmptyStates() {
        signIn("friend@example.com", "friend123");
        // The friend buys a gift for the user, and the friend's own active and gift lists are
        // expected to stay empty.
        buy(1009, 1, "user@example.com");
        for (Class<? extends Activity> screen : Arrays.asList(ActiveCouponActivity.class, GiftsCouponActivity.class)) {
            Activity empty = open(screen);
            assertEquals(View.VISIBLE, empty.findViewById(R.id.empty_container).getVisibility());
            // On both screens the empty state's button leads to TabbedActivity.
            tap(empty.findViewById(R.id.button_event_day));
            assertEquals(TabbedActivity.class.getName(), shadowOf(empty).getNextStartedActivity().getComponent().getClassName());
        }

        // Clears the friend's session from the jar, both in memory and in preferences, before
        // signing in as the user.
        BesmartAPIClient.get().getCookieJar().clear();
        signIn("user@example.com", "secret123");
        GiftsCouponActivity gifts = open(GiftsCouponActivity.class);
        // Rows come in after the page loads, so the test waits until two are laid out.
        idleUntil(() -> rows(gifts, R.id.gifts_coupon_list) == 2);
        List<String> texts = visibleTexts(gifts.findViewById(R.id.gifts_coupon_list));
        // The same title is expected on both rows.
        assertEquals(2, Collections.frequency(texts, "Квест для двоих"));
    }

    @Test
    public void favoritesPageDeleteAndOpen() {
        signIn("user@example.com", "secret123");
        // Four more favorites push the list past one page of five.
        for (String id : new String[]{"102", "104", "105", "106"}) BesmartAPIClient.get().addToFavorites(id).toBlocking().first();
        FavoritesActivity activity = open(FavoritesActivity.class);
        assertEquals(5, rows(activity, R.id.fav_list));
        assertEquals("[1] 2", pages(activity));
        toPage(activity, R.id.current_plus_1);
        RecyclerView list = layOut((RecyclerView) activity.findViewById(R.id.fav_list));
        // Page two holds one row, which makes six favorites in all.
        assertEquals(1, list.getChildCount());
        assertEquals("1 [2]", pages(activity));

        // Tapping the title opens the event detail, and the row's slug goes along as an extra.
        tap(list.getChildAt(0).findViewById(R.id.title_favorite));
        Intent detail = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("karting", detail.getStringExtra("EVENT_SLUG"));

        // Deleting restarts FavoritesActivity, so the wait is for a started activity rather than
        // for a reloaded list.
        tap(list.getChildAt(0).findViewById(R.id.delete_favorite));
        idleUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        assertEquals("удалено", ShadowToast.getTextOfLatestToast());
        assertEquals(FavoritesActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        FavoritesActivity reloaded = open(FavoritesActivity.class);
        // Six favorites less the deleted one leave five, a single page, so the page buttons are
        // hidden.
        assertEquals(5, rows(reloaded, R.id.fav_list));
        assertEquals(View.GONE, reloaded.findViewById(R.id.pagination_buttons).getVisibility());
        assertTrue(!visibleTexts(reloaded.findViewById(R.id.fav_list)).contains("Yopiq trassada karting"));
    }

    @Test
    public void aFailedFavoritesPageSaysSoAndCanBeTriedAgain() {
        signIn("user@example.com", "secret123");
        for (String id : new String[]{"102", "104", "105", "106"}) BesmartAPIClient.get().addToFavorites(id).toBlocking().first();
        FavoritesActivity activity = open(FavoritesActivity.class);
        // Requests to this path fail while it is in the list, and the test expects a toast naming
        // the 500 status.
        server.failing.add("api/v2/favorites/");
        try {
            toPage(activity, R.id.current_plus_1);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("500"));
            // The page buttons stay visible, so the page can be asked for again.
            assertEquals(View.VISIBLE, activity.findViewById(R.id.pagination_buttons).getVisibility());
        } finally {
            // The list is emptied in finally, so a failed assertion does not leave the path
            // failing for the rest of the test.
            server.failing.clear();
        }
        // With the path no longer failing, the same tap now reaches page two.
        toPage(activity, R.id.current_plus_1);
        assertEquals("1 [2]", pages(activity));
    }

    @Test
    public void aSessionTheServerNoLongerKnowsGoesToSignIn() {
        HttpUrl url = HttpUrl.parse(server.baseUrl());
        // A session cookie and a token the server never issued are planted, standing for a session
        // it has forgotten.
        BesmartAPIClient.get().getCookieJar().saveFromResponse(url, Collections.singletonList(Cookie.parse(url, "sessionid=forgotten; Path=/")));
        new SessionManager(RuntimeEnvironment.getApplication()).updateUserToken("forgotten");
        TabbedActivity tabs = Robolectric.buildActivity(TabbedActivity.class).setup().get();
        shadowOf(tabs).getNextStartedActivity(); // the location permission request
        ((TabLayout) tabs.findViewById(R.id.tabs)).getTabAt(3).select();
        idleUntil(() -> shadowOf(tabs).peekNextStartedActivity() != null);
        assertEquals(AuthorizationActivity.class.getName(), shadowOf(tabs).getNextStartedActivity().getComponent().getClassName());
    }
}
