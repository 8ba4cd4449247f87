/*
 * Checks that a contacts response fetched from the API keeps its values after it is wrapped with
 * Parceler, written into a Parcel and read back, including a field that is null.
 */
package kg.beemobile.smarter.models;

import static org.junit.Assert.assertEquals;

import android.os.Parcel;

import kg.beemobile.smarter.AppTest;
import kg.beemobile.smarter.network.BesmartAPIClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsParcelTest extends AppTest {

    @Test
    public void contactsKeepTheirValuesThroughAParcel() {
        ContactsResponse response = BesmartAPIClient.get().getContacts().toBlocking().first();
        Parcel parcel = Parcel.obtain();
        parcel.writeParcelable(Parcels.wrap(response), 0);
        // Rewinds the parcel to its start; without this, the read would begin after the data just
        // written.
        parcel.setDataPosition(0);
        ContactsResponse read = Parcels.unwrap(parcel.readParcelable(ContactsResponse.class.getClassLoader()));

        assertEquals(Integer.valueOf(0), read.getStatus());
        assertEquals("+998 71 200-00-00", read.getContacts().getPhone_1());
        assertEquals("info@smarter.example", read.getContacts().getMail());
        assertEquals("Пн–Пт 9:00–18:00", read.getContacts().getTime1());
        assertEquals(null, read.getContacts().getFourth_office());
    }
}
