/*
 * Stores an OfferCouponModel in an Android Parcel as an identity key plus its title, and restores
 * it through setTitle. writeToParcel and createFromParcel wrap the static write and read with a
 * fresh IdentityCollection each. A caller holding its own collection can call write and read
 * directly to share keys across nested objects. The key written before the title is what lets a
 * repeated instance be sent as a key alone.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferCouponModel$$Parcelable
    implements Parcelable, ParcelWrapper<OfferCouponModel>
{

    private OfferCouponModel offerCouponModel$$0;

    public OfferCouponModel$$Parcelable(OfferCouponModel offerCouponModel$$2) {
        offerCouponModel$$0 = offerCouponModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(offerCouponModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OfferCouponModel offerCouponModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(offerCouponModel$$1);
        // Already written in this parcel, so only the key is sent.
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(offerCouponModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(offerCouponModel$$1 .getTitle());
        }
    }

    public int describeContents() {
        return  0;
    }

    public OfferCouponModel getParcel() {
        return offerCouponModel$$0;
    }

    public static OfferCouponModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        OfferCouponModel offerCouponModel$$3;
        int id$$0 = parcel$$2 .readInt();
        // The key was seen before, so the instance already rebuilt is returned. If the slot is
        // only reserved, deserialization stops with ParcelerRuntimeException.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OfferCouponModel) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            offerCouponModel$$3 = new OfferCouponModel();
            identity$$1 .put(reservation, offerCouponModel$$3);
            offerCouponModel$$3 .setTitle(parcel$$2 .readString());
        }
        return offerCouponModel$$3;
    }

    /**
     * Must be a public static field named CREATOR, which Android reads by reflection when
     * unparceling.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static OfferCouponModel$$Parcelable.Creator$$15 CREATOR = new OfferCouponModel$$Parcelable.Creator$$15();

    public final static class Creator$$15
        implements Creator<OfferCouponModel$$Parcelable>
    {


        @Override
        public OfferCouponModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level read starts its own collection, just as writeToParcel does.
            return new OfferCouponModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public OfferCouponModel$$Parcelable[] newArray(int size) {
            return new OfferCouponModel$$Parcelable[size] ;
        }

    }

}
