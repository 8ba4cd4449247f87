/*
 * Moves an Event across Android parcels: an identity key followed by fourteen values in a fixed
 * order that read repeats exactly. Primitives map to matching Parcel calls: int for counts and
 * sizes, double for price, discount and real price, long for id, and int for the booleans. The
 * image and detail go through their own wrappers with the shared IdentityCollection. The order
 * here does not follow the declaration order in Event, so a new field must go at the same position
 * on both sides.
 */
package kg.beemobile.smarter.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class Event$$Parcelable
    implements Parcelable, ParcelWrapper<kg.beemobile.smarter.models.Event>
{

    /**
     * The wrapped event, handed back by getParcel.
     */
    private kg.beemobile.smarter.models.Event event$$0;

    public Event$$Parcelable(kg.beemobile.smarter.models.Event event$$2) {
        event$$0 = event$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(event$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    public static void write(kg.beemobile.smarter.models.Event event$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityCollection$$0) {
        // getKey returns -1 for an event not yet written; any other key is written alone and ends
        // the call.
        int key$$0 = identityCollection$$0 .getKey(event$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(event$$1));
            // Booleans become ints: true is 1 and false is 0.
            parcel$$1 .writeInt(event$$1 .isRedirect ()? 1: 0);
            // The image's key and values sit between the redirect flag and the sold count, so
            // Image$$Parcelable.read must run at the same point when reading.
            Image$$Parcelable.write(event$$1 .getImage(), parcel$$1, flags, identityCollection$$0);
            parcel$$1 .writeInt(event$$1 .getSold());
            parcel$$1 .writeInt(event$$1 .isBanner ()? 1: 0);
            parcel$$1 .writeDouble(event$$1 .getDiscount());
            parcel$$1 .writeInt(event$$1 .getBannerSize());
            parcel$$1 .writeString(event$$1 .getTitle());
            parcel$$1 .writeInt(event$$1 .getSalesLimit());
            parcel$$1 .writeDouble(event$$1 .getPrice());
            parcel$$1 .writeInt(event$$1 .getCountPurchases());
            parcel$$1 .writeLong(event$$1 .getId());
            EventDetail$$Parcelable.write(event$$1 .getDetail(), parcel$$1, flags, identityCollection$$0);
            parcel$$1 .writeString(event$$1 .getSlug());
            parcel$$1 .writeDouble(event$$1 .getRealPrice());
        }
    }

    public int describeContents() {
        return  0;
    }

    public kg.beemobile.smarter.models.Event getParcel() {
        return event$$0;
    }

    public static kg.beemobile.smarter.models.Event read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        kg.beemobile.smarter.models.Event event$$3;
        int int$$5 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(int$$5)) {
            // A key that is known but still only reserved marks an event still under construction,
            // so reading stops with ParcelerRuntimeException.
            if (identityCollection$$1 .isReserved(int$$5)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((kg.beemobile.smarter.models.Event) identityCollection$$1 .get(int$$5));
        } else {
            int int1$$0 = identityCollection$$1 .reserve();
            event$$3 = new kg.beemobile.smarter.models.Event();
            // The event is registered before its nested image and detail are read, so a later key
            // pointing back at it resolves to this instance.
            identityCollection$$1 .put(int1$$0, event$$3);
            // Only exactly 1 reads as true; 0, and any other int, reads as false.
            event$$3 .setRedirect(parcel$$2 .readInt() == 1);
            kg.beemobile.smarter.models.Image image$$3;
            image$$3 = Image$$Parcelable.read(parcel$$2, identityCollection$$1);
            event$$3 .setImage(image$$3);
            event$$3 .setSold(parcel$$2 .readInt());
            event$$3 .setBanner(parcel$$2 .readInt() == 1);
            event$$3 .setDiscount(parcel$$2 .readDouble());
            event$$3 .setBannerSize(parcel$$2 .readInt());
            event$$3 .setTitle(parcel$$2 .readString());
            event$$3 .setSalesLimit(parcel$$2 .readInt());
            event$$3 .setPrice(parcel$$2 .readDouble());
            event$$3 .setCountPurchases(parcel$$2 .readInt());
            event$$3 .setId(parcel$$2 .readLong());
            kg.beemobile.smarter.models.EventDetail eventDetail$$3;
            eventDetail$$3 = EventDetail$$Parcelable.read(parcel$$2, identityCollection$$1);
            event$$3 .setDetail(eventDetail$$3);
            event$$3 .setSlug(parcel$$2 .readString());
            event$$3 .setRealPrice(parcel$$2 .readDouble());
        }
        return event$$3;
    }

/**
 * CREATOR is the static field Android reads to rebuild the wrapper; each top-level read gets a new
 * IdentityCollection.
 */
public final static class Creator$$28 implements android.os.Parcelable.Creator<Event$$Parcelable>
{


    public kg.beemobile.smarter.models.Event$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
        return new kg.beemobile.smarter.models.Event$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    public kg.beemobile.smarter.models.Event$$Parcelable[] newArray(int int$$7) {
        return new kg.beemobile.smarter.models.Event$$Parcelable[int$$7] ;
    }

}
;

public final static Creator$$28 CREATOR = new Creator$$28();
}
