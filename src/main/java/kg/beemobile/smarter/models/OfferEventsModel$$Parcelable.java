/*
 * Puts an OfferEventsModel into an Android Parcel as an identity key followed by its nested events
 * object. The nested object is written and read by OfferSellsEventModel's wrapper with the same
 * IdentityCollection. The top-level writeToParcel and createFromParcel create that collection, and
 * write and read pass it down. As a result, the outer key always comes before anything the nested
 * wrapper writes.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferEventsModel$$Parcelable
    implements Parcelable, ParcelWrapper<OfferEventsModel>
{

    private OfferEventsModel offerEventsModel$$0;

    public OfferEventsModel$$Parcelable(OfferEventsModel offerEventsModel$$2) {
        offerEventsModel$$0 = offerEventsModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(offerEventsModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OfferEventsModel offerEventsModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(offerEventsModel$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(offerEventsModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            // The collection is handed down rather than recreated, so keys keep one numbering
            // across the outer and nested objects.
            kg.beemobile.smarter.models.OfferSellsEventModel$$Parcelable.write(offerEventsModel$$1 .getEvents(), parcel$$1, flags, identity$$0);
        }
    }

    public int describeContents() {
        return  0;
    }

    public OfferEventsModel getParcel() {
        return offerEventsModel$$0;
    }

    public static OfferEventsModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        OfferEventsModel offerEventsModel$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OfferEventsModel) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            offerEventsModel$$3 = new OfferEventsModel();
            // The outer object is stored under its key before the nested read. If the nested data
            // refers back to this OfferEventsModel, it gets this instance rather than a reserved
            // slot.
            identity$$1 .put(reservation, offerEventsModel$$3);
            OfferSellsEventModel offerSellsEventModel$$1;
            offerSellsEventModel$$1 = kg.beemobile.smarter.models.OfferSellsEventModel$$Parcelable.read(parcel$$2, identity$$1);
            // The nested result goes in through setEvents, matching the getEvents value the writer
            // sent.
            offerEventsModel$$3 .setEvents(offerSellsEventModel$$1);
        }
        return offerEventsModel$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static OfferEventsModel$$Parcelable.Creator$$14 CREATOR = new OfferEventsModel$$Parcelable.Creator$$14();

    public final static class Creator$$14
        implements Creator<OfferEventsModel$$Parcelable>
    {


        @Override
        public OfferEventsModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new OfferEventsModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public OfferEventsModel$$Parcelable[] newArray(int size) {
            // Returns a null-filled array of the requested size.
            return new OfferEventsModel$$Parcelable[size] ;
        }

    }

}
