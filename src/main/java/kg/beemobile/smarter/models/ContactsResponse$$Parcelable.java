/*
 * Moves a ContactsResponse across Android parcels: an identity key, then a marked status, the
 * nested contacts and the message. The contacts are written and read through
 * ContactsModel$$Parcelable with the same IdentityCollection, so within one parcel their key
 * numbering continues from this object's key. Every value is read by position, so the write and
 * read sides must stay in step.
 */
package kg.beemobile.smarter.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

/**
 * Parcelable wrapper around ContactsResponse. Like the contacts wrapper, it writes an identity key
 * and then the fields, the contacts through their own wrapper.
 */
public class ContactsResponse$$Parcelable
    implements Parcelable, ParcelWrapper<kg.beemobile.smarter.models.ContactsResponse>
{

    /**
     * The wrapped response, returned unchanged by getParcel.
     */
    private kg.beemobile.smarter.models.ContactsResponse contactsResponse$$0;

    public ContactsResponse$$Parcelable(kg.beemobile.smarter.models.ContactsResponse contactsResponse$$2) {
        contactsResponse$$0 = contactsResponse$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(contactsResponse$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A repeated instance writes its existing key. A new one gets a key from put, followed by its
     * fields.
     */
    public static void write(kg.beemobile.smarter.models.ContactsResponse contactsResponse$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityCollection$$0) {
        int key$$0 = identityCollection$$0 .getKey(contactsResponse$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
            return;
        }
        // put registers the response before its fields go out, so its key is assigned before the
        // key the nested contacts receive.
        parcel$$1 .writeInt(identityCollection$$0 .put(contactsResponse$$1));
        // The nullable Integer needs a marker int: -1 for null, or 1 followed by the value.
        if (contactsResponse$$1 .getStatus() == null) {
            parcel$$1 .writeInt(-1);
        } else {
            parcel$$1 .writeInt(1);
            parcel$$1 .writeInt(contactsResponse$$1 .getStatus());
        }
        // The nested contacts write their own key and their fifteen strings at this point, between
        // the status and the message.
        ContactsModel$$Parcelable.write(contactsResponse$$1 .getContacts(), parcel$$1, flags, identityCollection$$0);
        parcel$$1 .writeString(contactsResponse$$1 .getMessage());
    }

    public int describeContents() {
        return  0;
    }

    public kg.beemobile.smarter.models.ContactsResponse getParcel() {
        return contactsResponse$$0;
    }

    public static kg.beemobile.smarter.models.ContactsResponse read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        kg.beemobile.smarter.models.ContactsResponse contactsResponse$$3;
        int int$$5 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(int$$5)) {
            if (identityCollection$$1 .isReserved(int$$5)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((kg.beemobile.smarter.models.ContactsResponse) identityCollection$$1 .get(int$$5));
        } else {
            // Reserve the slot, construct, then register, and read the fields in write's order.
            int int1$$0 = identityCollection$$1 .reserve();
            contactsResponse$$3 = new kg.beemobile.smarter.models.ContactsResponse();
            identityCollection$$1 .put(int1$$0, contactsResponse$$3);
            // Worked example: a status of 200 was written as 1 then 200. The first readInt gives
            // 1, which is not below zero, so the second readInt returns 200. A null status was
            // written as -1 alone, so only one int is consumed and the field stays null.
            contactsResponse$$3 .setStatus(parcel$$2 .readInt() < 0 ? null : parcel$$2 .readInt());
            // Consumes the contacts' key and fields from the current position, sharing the
            // collection so keys match those assigned by write.
            contactsResponse$$3 .setContacts(ContactsModel$$Parcelable.read(parcel$$2, identityCollection$$1));
            contactsResponse$$3 .setMessage(parcel$$2 .readString());
        }
        return contactsResponse$$3;
    }

/**
 * The public static CREATOR that Android uses to rebuild the wrapper; each call reads with a fresh
 * IdentityCollection.
 */
public final static class Creator$$47 implements android.os.Parcelable.Creator<ContactsResponse$$Parcelable>
{


    public kg.beemobile.smarter.models.ContactsResponse$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
        return new kg.beemobile.smarter.models.ContactsResponse$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    public kg.beemobile.smarter.models.ContactsResponse$$Parcelable[] newArray(int int$$7) {
        return new kg.beemobile.smarter.models.ContactsResponse$$Parcelable[int$$7] ;
    }

}
;

public final static Creator$$47 CREATOR = new Creator$$47();
}
