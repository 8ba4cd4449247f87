/*
 * Moves an EventCouponModel through an Android Parcel using Parceler's wrapper. write puts an int
 * identity key and, only for an instance not seen before in this parcel, its image as a string.
 * read takes the key and then that string, and CREATOR rebuilds the wrapper with a fresh
 * IdentityCollection for each parcel.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventCouponModel$$Parcelable
    implements Parcelable, ParcelWrapper<EventCouponModel>
{

    private EventCouponModel eventCouponModel$$0;

    public EventCouponModel$$Parcelable(EventCouponModel eventCouponModel$$2) {
        eventCouponModel$$0 = eventCouponModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(eventCouponModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EventCouponModel eventCouponModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means the object was already written to this parcel, so only the key
        // is emitted.
        int nextKey$$0 = identity$$0 .getKey(eventCouponModel$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(eventCouponModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            // writeString accepts null, so a coupon without an image comes back with image null.
            parcel$$1 .writeString(eventCouponModel$$1 .getImage());
        }
    }

    public int describeContents() {
        return  0;
    }

    public EventCouponModel getParcel() {
        return eventCouponModel$$0;
    }

    public static EventCouponModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        EventCouponModel eventCouponModel$$3;
        int id$$0 = parcel$$2 .readInt();
        // A seen id returns the earlier object, and an id that is still only reserved throws
        // because that object is not built yet.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EventCouponModel) identity$$1 .get(id$$0));
        } else {
            // The new object is registered under its reserved key before its image is read.
            int reservation = identity$$1 .reserve();
            eventCouponModel$$3 = new EventCouponModel();
            identity$$1 .put(reservation, eventCouponModel$$3);
            eventCouponModel$$3 .setImage(parcel$$2 .readString());
        }
        return eventCouponModel$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static EventCouponModel$$Parcelable.Creator$$16 CREATOR = new EventCouponModel$$Parcelable.Creator$$16();

    public final static class Creator$$16
        implements Creator<EventCouponModel$$Parcelable>
    {


        @Override
        public EventCouponModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Starting a new IdentityCollection keeps keys from different parcels apart.
            return new EventCouponModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public EventCouponModel$$Parcelable[] newArray(int size) {
            return new EventCouponModel$$Parcelable[size] ;
        }

    }

}
