/*
 * Robolectric test for the screen shown after a purchase. It buys a karting offer through the Shop
 * helpers, pays with the bill_besmart option and opens the recommended screen. It then checks that
 * the bought event's title is the heading and that the recommendation list leaves that event out
 * but includes another. Clicking that other row must open the event detail screen for its slug.
 */
package kg.beemobile.smarter.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import java.util.List;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendedEventActivityTest extends AppTest {

    @Test
    public void showsTheBoughtEventAndOpensARecommendedOne() {
        Shop.signIn("user@example.com", "secret123");
        PaymentOptionActivity pay = Shop.order(Shop.sellPage("karting", 1012));
        tap(pay.findViewById(R.id.bill_besmart));
        RecommendedEventActivity done = Shop.start(pay, RecommendedEventActivity.class);
        String bought = Shop.orderOf(pay).getEvent().getTitle();
        assertEquals(bought, ((TextView) done.findViewById(R.id.title_buy_coupon)).getText().toString());

        RecyclerView list = (RecyclerView) done.findViewById(R.id.events_list);
        // The recommendations load asynchronously, so the test waits for adapter items before
        // laying out and reading rows.
        idleUntil(() -> list.getAdapter().getItemCount() > 0);
        List<String> shown = visibleTexts(layOut(list));
        assertFalse(shown.contains(bought));
        assertTrue(shown.toString(), shown.contains("«Piramida siri» kvesti"));
        clickRow(list, "«Piramida siri» kvesti");
        Intent detail = shadowOf(done).getNextStartedActivity();
        assertEquals(EventDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The row is found by its shown title, and the intent carries the event's slug under
        // EVENT_SLUG.
        assertEquals("quest-room", detail.getStringExtra("EVENT_SLUG"));
    }
}
