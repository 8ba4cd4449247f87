/*
 * Serializes an Offer into an Android Parcel as an identity key followed by six values, and
 * rebuilds it through the Offer setters. The static write and read use an IdentityCollection
 * passed in by the caller. OfferGroup's wrapper relies on this so that an Offer listed twice in
 * one parcel is written once. writeToParcel and createFromParcel each start a new collection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Offer$$Parcelable
    implements Parcelable, ParcelWrapper<Offer>
{

    private Offer offer$$0;

    public Offer$$Parcelable(Offer offer$$2) {
        offer$$0 = offer$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(offer$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Offer offer$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(offer$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(offer$$1);
            parcel$$1 .writeInt(nextKey$$0);
            // After the key, the record is: long id, string title, double price, double real
            // price, int sold, int sales limit. Parcel is positional, so read must use the same
            // types in the same order. Swapping a writeInt and a writeDouble here would misalign
            // every later value.
            parcel$$1 .writeLong(offer$$1 .getId());
            parcel$$1 .writeString(offer$$1 .getTitle());
            parcel$$1 .writeDouble(offer$$1 .getPrice());
            parcel$$1 .writeDouble(offer$$1 .getRealPrice());
            parcel$$1 .writeInt(offer$$1 .getSold());
            parcel$$1 .writeInt(offer$$1 .getSalesLimit());
        }
    }

    public int describeContents() {
        return  0;
    }

    public Offer getParcel() {
        return offer$$0;
    }

    public static Offer read(Parcel parcel$$2, IdentityCollection identity$$1) {
        Offer offer$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Offer) identity$$1 .get(id$$0));
        } else {
            // Reserving a key before construction keeps the reader's key numbering in step with
            // the writer, which wrote this object's key before its fields.
            int reservation = identity$$1 .reserve();
            offer$$3 = new Offer();
            identity$$1 .put(reservation, offer$$3);
            offer$$3 .setId(parcel$$2 .readLong());
            offer$$3 .setTitle(parcel$$2 .readString());
            offer$$3 .setPrice(parcel$$2 .readDouble());
            offer$$3 .setRealPrice(parcel$$2 .readDouble());
            offer$$3 .setSold(parcel$$2 .readInt());
            offer$$3 .setSalesLimit(parcel$$2 .readInt());
        }
        return offer$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Offer$$Parcelable.Creator$$5 CREATOR = new Offer$$Parcelable.Creator$$5();

    public final static class Creator$$5
        implements Creator<Offer$$Parcelable>
    {


        @Override
        public Offer$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Offer$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public Offer$$Parcelable[] newArray(int size) {
            // Returns an array of nulls of the given size, as the Parcelable.Creator contract
            // asks.
            return new Offer$$Parcelable[size] ;
        }

    }

}
