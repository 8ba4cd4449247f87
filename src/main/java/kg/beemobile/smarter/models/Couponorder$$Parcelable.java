/*
 * Moves a Couponorder through an Android Parcel using Parceler's wrapper. write puts an int
 * identity key and, only for an instance not seen before in this parcel, its id as a long. read
 * takes the key and then the long, and CREATOR builds the wrapper from a parcel with a fresh
 * IdentityCollection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Couponorder$$Parcelable
    implements Parcelable, ParcelWrapper<Couponorder>
{

    private Couponorder couponorder$$0;

    public Couponorder$$Parcelable(Couponorder couponorder$$2) {
        couponorder$$0 = couponorder$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(couponorder$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Couponorder couponorder$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means this order was already written to the parcel, so only its key
        // goes in.
        int nextKey$$0 = identity$$0 .getKey(couponorder$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(couponorder$$1);
            parcel$$1 .writeInt(nextKey$$0);
            // id is written with writeLong, so the full 64-bit value survives, and read must use
            // readLong at the same position.
            parcel$$1 .writeLong(couponorder$$1 .getId());
        }
    }

    public int describeContents() {
        return  0;
    }

    public Couponorder getParcel() {
        return couponorder$$0;
    }

    public static Couponorder read(Parcel parcel$$2, IdentityCollection identity$$1) {
        Couponorder couponorder$$3;
        int id$$0 = parcel$$2 .readInt();
        // A seen id returns the earlier object, and an id that is still only reserved throws
        // because that object is not built yet.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Couponorder) identity$$1 .get(id$$0));
        } else {
            // The new object is stored under its reserved key before its id is read.
            int reservation = identity$$1 .reserve();
            couponorder$$3 = new Couponorder();
            identity$$1 .put(reservation, couponorder$$3);
            couponorder$$3 .setId(parcel$$2 .readLong());
        }
        return couponorder$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Couponorder$$Parcelable.Creator$$12 CREATOR = new Couponorder$$Parcelable.Creator$$12();

    public final static class Creator$$12
        implements Creator<Couponorder$$Parcelable>
    {


        @Override
        public Couponorder$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each unparcel starts a new IdentityCollection, so keys from one parcel never resolve
            // against another.
            return new Couponorder$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public Couponorder$$Parcelable[] newArray(int size) {
            return new Couponorder$$Parcelable[size] ;
        }

    }

}
