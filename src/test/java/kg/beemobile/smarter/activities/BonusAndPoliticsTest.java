/*
 * Checks that the bonus screen shows the signed-in profile's bonus count from the stub server, and
 * that the privacy policy screen shows its text.
 */
package kg.beemobile.smarter.activities;

import static kg.beemobile.smarter.activities.AuthorizationActivityTest.signedIn;
import static org.junit.Assert.*;

import android.widget.TextView;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BonusAndPoliticsTest extends AppTest {

    @Test
    public void bonusesShowTheProfilesBonuses() {
        signedIn("user@example.com", "secret123");
        TextView count = (TextView) Robolectric.buildActivity(BonusActivity.class).setup().get().findViewById(R.id.bonus_count);
        // The count arrives asynchronously, so the test waits for any text before comparing it.
        idleUntil(() -> count.getText().length() > 0);
        assertEquals("35", count.getText().toString());
    }

    @Test
    public void privacyPolicyShowsItsText() {
        TextView text = (TextView) Robolectric.buildActivity(PoliticsActivity.class).setup().get().findViewById(R.id.politics_text);
        // The policy text is checked straight after setup, with no wait.
        assertTrue(text.getText().toString().startsWith("Мы собираем только те данные"));
    }
}
