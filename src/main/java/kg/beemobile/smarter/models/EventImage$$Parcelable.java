/*
 * Carries an EventImage through an Android Parcel as an int identity key followed by its URL.
 * writeToParcel and createFromParcel each open a fresh IdentityCollection for the static write and
 * read. The collection parameter on write and read lets a wrapper of a containing object share one
 * collection across a whole object graph. An instance already in the collection is written as its
 * key alone and is read back as that same instance.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventImage$$Parcelable
    implements Parcelable, ParcelWrapper<EventImage>
{

    private EventImage eventImage$$0;

    public EventImage$$Parcelable(EventImage eventImage$$2) {
        eventImage$$0 = eventImage$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(eventImage$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EventImage eventImage$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(eventImage$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            // On first sighting, put assigns the key, which is written before the URL. Writing the
            // same EventImage twice therefore yields the key, the URL, and then the key alone.
            nextKey$$0 = identity$$0 .put(eventImage$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(eventImage$$1 .getUrl());
        }
    }

    public int describeContents() {
        return  0;
    }

    public EventImage getParcel() {
        return eventImage$$0;
    }

    public static EventImage read(Parcel parcel$$2, IdentityCollection identity$$1) {
        EventImage eventImage$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EventImage) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            eventImage$$3 = new EventImage();
            // The new object fills its reserved slot before the URL is read, so later reads of
            // this id return it instead of tripping the reserved check.
            identity$$1 .put(reservation, eventImage$$3);
            eventImage$$3 .setUrl(parcel$$2 .readString());
        }
        return eventImage$$3;
    }

    /**
     * Android finds this field by reflection when unparceling, so it must stay public and static
     * even though no code here reads it.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static EventImage$$Parcelable.Creator$$2 CREATOR = new EventImage$$Parcelable.Creator$$2();

    public final static class Creator$$2
        implements Creator<EventImage$$Parcelable>
    {


        @Override
        public EventImage$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new EventImage$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public EventImage$$Parcelable[] newArray(int size) {
            return new EventImage$$Parcelable[size] ;
        }

    }

}
