/*
 * Robolectric tests for the personal data screen against the test server. One test checks that a
 * signed-in user's profile fills the form and that edits to the name, birthdate and gender are
 * saved. The other checks that a failed save shows only the error toast. Each test signs in,
 * builds the activity and then waits for the name field to fill, because the profile arrives
 * asynchronously.
 */
package kg.beemobile.smarter.activities;

import static kg.beemobile.smarter.activities.AuthorizationActivityTest.check;
import static kg.beemobile.smarter.activities.AuthorizationActivityTest.signedIn;
import static org.junit.Assert.*;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.R;
import kg.beemobile.smarter.models.Profile;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PersonalDataActivityTest extends AppTest {

    /**
     * Reads the current text of the EditText with the given id. The cast fails if the id belongs
     * to another view type.
     */
    static String text(PersonalDataActivity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void fillsTheFormAndSavesTheEdits() {
        signedIn("user@example.com", "secret123");
        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        // An empty name means the profile request has not answered yet, so the assertions below
        // wait for it.
        idleUntil(() -> text(activity, R.id.name).length() > 0);
        assertEquals("Азиз", text(activity, R.id.name));
        assertEquals("Каримов", text(activity, R.id.last_name));
        assertEquals("+998901234567", text(activity, R.id.telephone_number));
        assertEquals("05.03.1990", text(activity, R.id.birthdate));
        // The gender spinner starts at position 0 for this profile; the edit below switches it to
        // position 1.
        assertEquals(0, ((Spinner) activity.findViewById(R.id.spinner)).getSelectedItemPosition());

        ((EditText) activity.findViewById(R.id.name)).setText("иван  пЕТР");
        // The name typed above has a double space and mixed case, and the server is expected to
        // return it as "Иван Петр". Tapping the birthdate field opens a date picker dialog.
        tap(activity.findViewById(R.id.birthdate));
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so 6 is July: the field should read 15.07.1991 and the
        // saved profile should hold 1991-07-15.
        picker.updateDate(1991, 6, 15);
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        ((Spinner) activity.findViewById(R.id.spinner)).setSelection(1);
        // After check runs on the toolbar, the test waits for the saved toast before reading
        // anything back.
        check((Toolbar) activity.findViewById(R.id.toolbar));
        idleUntil(() -> "Данные сохранены".equals(ShadowToast.getTextOfLatestToast()));

        idleUntil(() -> "15.07.1991".equals(text(activity, R.id.birthdate)));
        // A blocking call reads the profile back from the server, so the assertions check what was
        // stored rather than the form. Spinner position 1 comes back as gender F.
        Profile saved = BesmartAPIClient.get().getProfile().toBlocking().first().getProfile();
        assertEquals("Иван Петр", saved.getFirstName());
        assertEquals("1991-07-15", saved.getBirthdate());
        assertEquals("F", saved.getGender());
    }

    @Test
    public void aFailedSaveIsNotReportedAsSaved() {
        signedIn("user@example.com", "secret123");
        PersonalDataActivity activity = Robolectric.buildActivity(PersonalDataActivity.class).setup().get();
        idleUntil(() -> text(activity, R.id.name).length() > 0);
        // Requests to this path are answered with an error from here on. The finally block clears
        // the list so that a failed assertion does not leave the path failing.
        server.failing.add("api/v2/profile/edit/");
        try {
            check((Toolbar) activity.findViewById(R.id.toolbar));
            idleUntil(() -> ShadowToast.getLatestToast() != null);
            assertEquals("Произошла ошибка, попробуйте позже.", ShadowToast.getTextOfLatestToast());
            // Exactly one toast means no saved message was shown alongside the error.
            assertEquals(1, ShadowToast.shownToastCount());
        } finally {
            server.failing.clear();
        }
    }
}
