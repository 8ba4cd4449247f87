/*
 * Drives the search screen under Robolectric against the shared test server: each test opens a
 * fresh SearchActivity, types or submits text in edit_search, then polls with idleUntil until the
 * expected titles show in search_list or often_search_list. The helpers build the screen, read a
 * list's shown texts, fire the keyboard's search action and let real time pass. The tests cover
 * often-searched events per language, search while typing, city filtering, the history shown when
 * nothing matches, stale answers being dropped, the failure toast, a recycled row, and the
 * five-query history.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import java.util.Arrays;
import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.SessionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest extends AppTest {

    private static final String SUSHI = "Суши-сеты в ресторане «Токио»";
    private static final String SPA = "День в СПА-салоне «Лотос»";

    private static SearchActivity open() {
        // setup() takes the activity through create, start and resume, so its views and initial
        // requests exist when the test begins.
        return Robolectric.buildActivity(SearchActivity.class).setup().get();
    }

    private static List<String> rows(SearchActivity activity, int id) {
        // The list is passed through layOut before its texts are read, so items that arrived since
        // the last pass are part of what is compared.
        return visibleTexts(layOut((RecyclerView) activity.findViewById(id)));
    }

    private static void submit(SearchActivity activity, String text) {
        EditText field = (EditText) activity.findViewById(R.id.edit_search);
        field.setText(text);
        // onEditorAction reaches the field's editor-action listener just as the keyboard's search
        // key would; setting the text alone only counts as typing.
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static void waitMillis(long ms) {
        final long end = System.currentTimeMillis() + ms;
        // Blocks until the wall clock passes end; for example, waitMillis(600) returns only once
        // 600 ms of real time have gone by.
        idleUntil(() -> System.currentTimeMillis() > end);
    }

    @Test
    public void listsOftenSearchedEventsInTheChosenLanguage() {
        final SearchActivity first = open();
        // Searching once first is what makes the title appear among the often-searched events of
        // the next screen opened.
        submit(first, "суши");
        idleUntil(() -> rows(first, R.id.search_list).contains(SUSHI));

        final SearchActivity ru = open();
        idleUntil(() -> rows(ru, R.id.often_search_list).contains(SUSHI));

        // With the session language set to uz, the same event comes back under its Uzbek title on
        // a newly opened screen.
        new SessionManager(RuntimeEnvironment.getApplication()).setLanguageCountry("uz");
        final SearchActivity uz = open();
        idleUntil(() -> rows(uz, R.id.often_search_list).contains("«Tokio» restoranida sushi to'plamlari"));
    }

    @Test
    public void searchesAsTheUserTypesAndOpensAResult() {
        final SearchActivity activity = open();
        EditText field = (EditText) activity.findViewById(R.id.edit_search);
        field.setText("су");
        // Two typed letters still give an empty list after 600 ms, while four typed letters below
        // bring results without any submit.
        waitMillis(600);
        assertEquals(0, rows(activity, R.id.search_list).size());

        field.setText("суши");
        idleUntil(() -> rows(activity, R.id.search_list).contains(SUSHI));
        clickRow((RecyclerView) activity.findViewById(R.id.search_list), SUSHI);
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Tapping a result starts the event detail screen with the event's slug as EVENT_SLUG.
        assertEquals(EventDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("sushi-set", next.getStringExtra("EVENT_SLUG"));
    }

    @Test
    public void submittedSearchKeepsToTheSavedCityAndShowsHistoryWhenNothingMatches() {
        final SearchActivity activity = open();
        submit(activity, "spa");
        idleUntil(() -> rows(activity, R.id.search_list).contains("День в СПА-салоне «Лотос»"));
        // Only the spa of the saved city is listed; the other city's spa complex is left out.
        assertFalse(rows(activity, R.id.search_list).contains("СПА-комплекс «Алатау»"));

        // The empty submit is not recorded: the history then holds just the two non-empty queries,
        // newest first.
        submit(activity, "");
        submit(activity, "нет такого");
        idleUntil(() -> rows(activity, R.id.search_list).equals(Arrays.asList("нет такого", "spa")));
        // The count of 2 shows the adapter holds nothing but those two history rows.
        assertEquals(2, ((RecyclerView) activity.findViewById(R.id.search_list)).getAdapter().getItemCount());
    }

    @Test
    public void aNewSearchKeepsTheShownResultsAndDropsAnEarlierOne() throws Exception {
        final SearchActivity activity = open();
        submit(activity, "суши");
        idleUntil(() -> rows(activity, R.id.search_list).contains(SUSHI));
        waitMillis(400);
        // The results shown stay until the next search answers.
        submit(activity, "spa");
        // Right after the new submit, the sushi result is still listed because the spa answer has
        // not yet been handled.
        assertTrue(rows(activity, R.id.search_list).contains(SUSHI));
        idleUntil(() -> rows(activity, R.id.search_list).contains(SPA));
        waitMillis(400);

        // An earlier search still running is dropped. The server replacement answers one request
        // at a time: holding it keeps a search waiting.
        synchronized (server) {
            ((EditText) activity.findViewById(R.id.edit_search)).setText("кофе");
            // Typing coffee starts a search whose request stays blocked while the server is held.
            waitMillis(400);
        }
        Thread.sleep(500); // the typed search's answer arrives and waits for the main thread
        synchronized (server) {
            submit(activity, "суши");
            // Runs the main looper's due tasks so the queued coffee answer is handled; it must not
            // reach the list because a newer search has started.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(rows(activity, R.id.search_list).contains("Кофе и десерты в «Кофейне»"));
        }
        // Once the lock is released, the sushi search is answered and shown.
        idleUntil(() -> rows(activity, R.id.search_list).contains(SUSHI));
    }

    @Test
    public void aFailedSearchIsShown() {
        SearchActivity activity = open();
        // Requests to the search path now fail; clearing the set in finally keeps later tests on
        // normal answers.
        server.failing.add("api/v2/search/");
        try {
            submit(activity, "суши");
            idleUntil(() -> ShadowToast.getLatestToast() != null);
            // The error is reported as a toast rather than in the list.
            assertEquals("Произошла ошибка, попробуйте позже.", ShadowToast.getTextOfLatestToast());
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void aReusedRowShowsAResultWithoutASmallImage() {
        final SearchActivity activity = open();
        submit(activity, "на");
        // The short query matches several events, so the list has more than one row for the rebind
        // below.
        idleUntil(() -> rows(activity, R.id.search_list).contains("Картинг на крытой трассе"));
        // The expected texts are only a title and two numbers, so nothing from the first result's
        // row may be left in the rebound row.
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.search_list);
        // the balloon flight, the last result, has no small image: bound into the first result's row
        assertEquals(Arrays.asList("Полёт на воздушном шаре", "8000", "5000"),
                visibleTexts(rebind(list, 0, list.getAdapter().getItemCount() - 1)));
    }

    @Test
    public void keepsTheLastFiveQueriesAndRunsOneAgain() {
        SearchActivity activity = open();
        // Seven submits: кофе, суши (padded with spaces), шар, квест, картинг, фитнес and шар
        // again.
        for (String q : new String[]{"кофе", "  суши ", "шар", "квест", "картинг", "фитнес", "шар"}) submit(activity, q);

        // A fresh screen with an empty field shows the saved history in search_list.
        final SearchActivity again = open();
        // Trace: the repeated шар moves to the front instead of appearing twice, the spaces around
        // суши are trimmed, and with six distinct queries only the newest five remain, so кофе is
        // dropped.
        assertEquals(Arrays.asList("шар", "фитнес", "картинг", "квест", "суши"), rows(again, R.id.search_list));
        clickRow((RecyclerView) again.findViewById(R.id.search_list), "суши");
        // Tapping a history row puts its query back into the field and runs it.
        assertEquals("суши", ((EditText) again.findViewById(R.id.edit_search)).getText().toString());
        idleUntil(() -> rows(again, R.id.search_list).contains(SUSHI));
    }
}
