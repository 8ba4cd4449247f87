package kg.beemobile.smarter.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around ContactsModel. The parcel carries only an identity key, so no field
 * values travel through it.
 */
public class ContactsModel$$Parcelable
    implements Parcelable, ParcelWrapper<kg.beemobile.smarter.models.ContactsModel>
{

    private kg.beemobile.smarter.models.ContactsModel contactsModel$$0;

    /**
     * The wrapped instance is held as given; getParcel returns the same reference.
     */
    public ContactsModel$$Parcelable(kg.beemobile.smarter.models.ContactsModel contactsModel$$2) {
        contactsModel$$0 = contactsModel$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        // Each top-level write starts a fresh IdentityCollection, so keys are unique only within
        // one parcel.
        write(contactsModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An instance already in the collection is written as its existing key alone. Otherwise put
     * assigns a new key, and only that key is written.
     */
    public static void write(kg.beemobile.smarter.models.ContactsModel contactsModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityCollection$$0) {
        int key$$0 = identityCollection$$0 .getKey(contactsModel$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
            return;
        }
        parcel$$1 .writeInt(identityCollection$$0 .put(contactsModel$$1));
    }

    public int describeContents() {
        return  0;
    }

    public kg.beemobile.smarter.models.ContactsModel getParcel() {
        return contactsModel$$0;
    }

    /**
     * Reads the key written by write. A key already seen returns the same instance, which keeps
     * shared references shared.
     */
    public static kg.beemobile.smarter.models.ContactsModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        kg.beemobile.smarter.models.ContactsModel contactsModel$$3;
        int int$$5 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(int$$5)) {
            // A reserved key means an object is still being built, so returning it would expose a
            // partial instance.
            if (identityCollection$$1 .isReserved(int$$5)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((kg.beemobile.smarter.models.ContactsModel) identityCollection$$1 .get(int$$5));
        } else {
            // The key is reserved before construction and filled right after. The result is a new
            // ContactsModel with every field at its default.
            int int1$$0 = identityCollection$$1 .reserve();
            contactsModel$$3 = new kg.beemobile.smarter.models.ContactsModel();
            identityCollection$$1 .put(int1$$0, contactsModel$$3);
        }
        return contactsModel$$3;
    }

/**
 * Android's CREATOR contract: createFromParcel must consume exactly what writeToParcel produced.
 */
public final static class Creator$$49 implements android.os.Parcelable.Creator<ContactsModel$$Parcelable>
{


    public kg.beemobile.smarter.models.ContactsModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
        return new kg.beemobile.smarter.models.ContactsModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    public kg.beemobile.smarter.models.ContactsModel$$Parcelable[] newArray(int int$$7) {
        return new kg.beemobile.smarter.models.ContactsModel$$Parcelable[int$$7] ;
    }

}
;

public final static Creator$$49 CREATOR = new Creator$$49();
}
