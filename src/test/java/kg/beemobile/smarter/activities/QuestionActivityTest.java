/*
 * Robolectric tests for an event's question screen, which is opened with the event slug in the
 * QUESTION extra. They cover listing questions with their answers, sending a question when signed
 * in, refusing an empty one, keeping the text when the server fails, and sending after a detour
 * through sign-in. sendsAndShows checks each send end to end: it waits for the thanks dialog,
 * closes it, then reopens the screen for the same slug and looks for the question in the list the
 * server returns. Helpers from EventDetailActivityTest are reused to open the detail screen and to
 * sign in.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.Arrays;
import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuestionActivityTest extends AppTest {

    /**
     * Builds the activity through its whole lifecycle with the slug as the QUESTION extra, so the
     * returned instance is already created, started and resumed.
     */
    static QuestionActivity open(String slug) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), QuestionActivity.class).putExtra("QUESTION", slug);
        return Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
    }

    /**
     * Lays out the question list first so its rows exist as child views, then collects the texts
     * they show. Before any data arrives the result is empty.
     */
    static List<String> rows(QuestionActivity activity) {
        return visibleTexts(layOut((RecyclerView) activity.findViewById(R.id.question_list)));
    }

    /** Types and sends a question, then sees the thanks, closes it and finds the question in a reopened list. */
    static void sendsAndShows(QuestionActivity activity, String slug, String message) {
        // Both checks are needed, because the latest dialog may be of another kind or may already
        // be closed.
        idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MaterialDialog && ShadowDialog.getLatestDialog().isShowing());
        MaterialDialog thanks = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(R.string.near_future_answer), thanks.getContentView().getText().toString());
        tap(thanks.getActionButton(DialogAction.NEGATIVE));
        // After a question is sent, the input field is emptied.
        assertEquals("", ((EditText) activity.findViewById(R.id.ask_a_message)).getText().toString());
        // A fresh instance loads the list again. Finding the message there shows that the server
        // stored it, not that the old screen added it locally.
        final QuestionActivity reopened = open(slug);
        idleUntil(() -> rows(reopened).contains(message));
    }

    @Test
    public void detailScreenCountsAndListsTheQuestions() {
        final EventDetailActivity detail = EventDetailActivityTest.open("spa-lotus");
        // The detail screen's badge shows this event's two questions before the question screen is
        // opened.
        idleUntil(() -> EventDetailActivityTest.text(detail, R.id.circle_text).equals("2"));
        tap(detail.findViewById(R.id.question));
        Intent intent = shadowOf(detail).getNextStartedActivity();
        assertEquals(QuestionActivity.class.getName(), intent.getComponent().getClassName());

        // The intent the detail screen started is reused, so the slug arrives exactly as that
        // screen set it.
        final QuestionActivity activity = Robolectric.buildActivity(QuestionActivity.class, intent).setup().get();
        idleUntil(() -> rows(activity).size() > 0);
        assertTrue(rows(activity).containsAll(Arrays.asList("Можно ли прийти вдвоём по одному купону?", "12.05.2025",
                "Нет, купон рассчитан на одного гостя.", "Нужна ли предварительная запись?", "13.05.2025")));
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.question_list);
        // The second question has no answer, so its answer container is hidden. The first row
        // shows the answer text listed above.
        assertEquals(View.GONE, list.getChildAt(1).findViewById(R.id.answer_container).getVisibility());
    }

    @Test
    public void signedInUserSendsAQuestionButNotAnEmptyOne() {
        EventDetailActivityTest.signIn();
        QuestionActivity activity = open("fitness-month");
        // With the field empty, the tap only shows a toast and nothing is sent.
        tap(activity.findViewById(R.id.send_question));
        idleUntil(() -> activity.getString(R.string.not_writen_anything).equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) activity.findViewById(R.id.ask_a_message)).setText("Есть ли душ?");
        tap(activity.findViewById(R.id.send_question));
        sendsAndShows(activity, "fitness-month", "Есть ли душ?");
    }

    @Test
    public void aQuestionTheServerFailsToTakeIsNotSaidToBeSent() {
        EventDetailActivityTest.signIn();
        QuestionActivity activity = open("fitness-month");
        EditText field = (EditText) activity.findViewById(R.id.ask_a_message);
        field.setText("Можно ли с ребёнком?");
        // The create path for this slug now fails, and the toast is expected to carry the 500
        // status.
        server.failing.add("api/v2/event-comments/fitness-month/create/");
        try {
            tap(activity.findViewById(R.id.send_question));
            idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("500"));
            // No dialog is left showing, and the typed text stays in the field so it can be sent
            // again.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
            assertEquals("Можно ли с ребёнком?", field.getText().toString());
        } finally {
            server.failing.clear();
        }
    }

    @Test
    public void signedOutUserSignsInBeforeTheQuestionGoes() {
        QuestionActivity activity = open("coffee-house");
        ((EditText) activity.findViewById(R.id.ask_a_message)).setText("Есть ли Wi-Fi?");
        // For a signed-out user the tap starts AuthorizationActivity for a result instead of
        // sending the request.
        tap(activity.findViewById(R.id.send_question));
        ShadowActivity.IntentForResult auth = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(AuthorizationActivity.class.getName(), auth.intent.getComponent().getClassName());

        EventDetailActivityTest.signIn();
        // Signing in first and then delivering RESULT_OK makes the screen send the question it was
        // holding, with the text still in the field.
        shadowOf(activity).receiveResult(auth.intent, Activity.RESULT_OK, null);
        sendsAndShows(activity, "coffee-house", "Есть ли Wi-Fi?");
    }
}
