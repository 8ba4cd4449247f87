/*
 * Moves a ContactsModel across Android parcels as fifteen strings. writeToParcel and the creator
 * each start a fresh IdentityCollection, so keys are counted within one parcel. The static write
 * and read can also be called by wrappers of objects that hold a ContactsModel, passing in their
 * own collection. read must consume values in exactly the order write produced them: the key int,
 * then phone_1 through mail. Adding, removing or reordering a field on one side only shifts every
 * later string.
 */
package kg.beemobile.smarter.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around ContactsModel. The parcel carries an identity key, then each field
 * through its getter; reading fills them back through the setters.
 */
public class ContactsModel$$Parcelable
    implements Parcelable, ParcelWrapper<kg.beemobile.smarter.models.ContactsModel>
{

    /**
     * The wrapped model, set by the constructor and returned as is by getParcel.
     */
    private kg.beemobile.smarter.models.ContactsModel contactsModel$$0;

    public ContactsModel$$Parcelable(kg.beemobile.smarter.models.ContactsModel contactsModel$$2) {
        contactsModel$$0 = contactsModel$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(contactsModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * An instance already in the collection is written as its existing key alone. Otherwise put
     * assigns a new key, and the key is followed by the fields.
     */
    public static void write(kg.beemobile.smarter.models.ContactsModel contactsModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityCollection$$0) {
        // getKey yields -1 for an instance not yet in the collection; any other value means it was
        // already written earlier in this parcel.
        int key$$0 = identityCollection$$0 .getKey(contactsModel$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
            return;
        }
        // Each field goes through its getter. A null string is written with Parcel's null marker
        // and comes back as null from readString.
        parcel$$1 .writeInt(identityCollection$$0 .put(contactsModel$$1));
        parcel$$1 .writeString(contactsModel$$1 .getPhone_1());
        parcel$$1 .writeString(contactsModel$$1 .getPhone_2());
        parcel$$1 .writeString(contactsModel$$1 .getMain_office_title());
        parcel$$1 .writeString(contactsModel$$1 .getMain_office());
        parcel$$1 .writeString(contactsModel$$1 .getSecond_office_title());
        parcel$$1 .writeString(contactsModel$$1 .getSecond_office());
        parcel$$1 .writeString(contactsModel$$1 .getThird_office_title());
        parcel$$1 .writeString(contactsModel$$1 .getThird_office());
        parcel$$1 .writeString(contactsModel$$1 .getFourth_office_title());
        parcel$$1 .writeString(contactsModel$$1 .getFourth_office());
        parcel$$1 .writeString(contactsModel$$1 .getTime1());
        parcel$$1 .writeString(contactsModel$$1 .getTime2());
        parcel$$1 .writeString(contactsModel$$1 .getTime3());
        parcel$$1 .writeString(contactsModel$$1 .getTime4());
        parcel$$1 .writeString(contactsModel$$1 .getMail());
    }

    /**
     * Zero: the parcel carries no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public kg.beemobile.smarter.models.ContactsModel getParcel() {
        return contactsModel$$0;
    }

    /**
     * When the key was seen before, returns the object already registered under it, so a repeated
     * reference yields the same instance rather than a second one.
     */
    public static kg.beemobile.smarter.models.ContactsModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        kg.beemobile.smarter.models.ContactsModel contactsModel$$3;
        int int$$5 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(int$$5)) {
            // A key that is known but still only reserved points at an object whose construction
            // has not finished, so reading stops with ParcelerRuntimeException.
            if (identityCollection$$1 .isReserved(int$$5)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((kg.beemobile.smarter.models.ContactsModel) identityCollection$$1 .get(int$$5));
        } else {
            // The key is reserved before construction and filled right after, then the fields are
            // read in the order write gave them.
            int int1$$0 = identityCollection$$1 .reserve();
            contactsModel$$3 = new kg.beemobile.smarter.models.ContactsModel();
            identityCollection$$1 .put(int1$$0, contactsModel$$3);
            contactsModel$$3 .setPhone_1(parcel$$2 .readString());
            contactsModel$$3 .setPhone_2(parcel$$2 .readString());
            contactsModel$$3 .setMain_office_title(parcel$$2 .readString());
            contactsModel$$3 .setMain_office(parcel$$2 .readString());
            contactsModel$$3 .setSecond_office_title(parcel$$2 .readString());
            contactsModel$$3 .setSecond_office(parcel$$2 .readString());
            contactsModel$$3 .setThird_office_title(parcel$$2 .readString());
            contactsModel$$3 .setThird_office(parcel$$2 .readString());
            contactsModel$$3 .setFourth_office_title(parcel$$2 .readString());
            contactsModel$$3 .setFourth_office(parcel$$2 .readString());
            contactsModel$$3 .setTime1(parcel$$2 .readString());
            contactsModel$$3 .setTime2(parcel$$2 .readString());
            contactsModel$$3 .setTime3(parcel$$2 .readString());
            contactsModel$$3 .setTime4(parcel$$2 .readString());
            contactsModel$$3 .setMail(parcel$$2 .readString());
        }
        return contactsModel$$3;
    }

/**
 * Android looks up the public static CREATOR field to rebuild the wrapper. Each createFromParcel
 * reads with a new IdentityCollection, matching the fresh one writeToParcel starts with.
 */
public final static class Creator$$49 implements android.os.Parcelable.Creator<ContactsModel$$Parcelable>
{


    public kg.beemobile.smarter.models.ContactsModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
        return new kg.beemobile.smarter.models.ContactsModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    /**
     * Returns an array of the given size with every slot null.
     */
    public kg.beemobile.smarter.models.ContactsModel$$Parcelable[] newArray(int int$$7) {
        return new kg.beemobile.smarter.models.ContactsModel$$Parcelable[int$$7] ;
    }

}
;

public final static Creator$$49 CREATOR = new Creator$$49();
}
