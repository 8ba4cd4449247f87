/*
 * Moves a Points value through an Android Parcel. The static write puts an int key and, on first
 * sighting, the address, work time and phone strings in that order. The static read expects that
 * same order and returns a Points filled through its setters. Taking the IdentityCollection as an
 * argument lets PlaceCouponModel$$Parcelable write and read a whole list of points against one
 * table.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Points$$Parcelable
    implements Parcelable, ParcelWrapper<Points>
{

    private Points points$$0;

    public Points$$Parcelable(Points points$$2) {
        points$$0 = points$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(points$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * getKey gives -1 for an instance not yet in the table; any other value means it was written
     * earlier in this parcel, so the key alone refers back to it.
     */
    public static void write(Points points$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(points$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(points$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(points$$1 .getAddress());
            parcel$$1 .writeString(points$$1 .getWorkTime());
            parcel$$1 .writeString(points$$1 .getPhone());
        }
    }

    public int describeContents() {
        return  0;
    }

    public Points getParcel() {
        return points$$0;
    }

    public static Points read(Parcel parcel$$2, IdentityCollection identity$$1) {
        Points points$$3;
        // The first int is always a key written by write; whether three strings follow depends on
        // whether the table already has that key.
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Points) identity$$1 .get(id$$0));
        } else {
            // Reserving and then putting the new instance before reading its strings registers it,
            // so a later repeat of its key returns this same object.
            int reservation = identity$$1 .reserve();
            points$$3 = new Points();
            identity$$1 .put(reservation, points$$3);
            points$$3 .setAddress(parcel$$2 .readString());
            points$$3 .setWorkTime(parcel$$2 .readString());
            points$$3 .setPhone(parcel$$2 .readString());
        }
        return points$$3;
    }

    /**
     * Android looks up a Parcelable's creator through this public static CREATOR field; nothing
     * here references it directly, hence the suppression.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static Points$$Parcelable.Creator$$3 CREATOR = new Points$$Parcelable.Creator$$3();

    public final static class Creator$$3
        implements Creator<Points$$Parcelable>
    {


        @Override
        public Points$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Points$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public Points$$Parcelable[] newArray(int size) {
            // Only allocates an array of nulls of the requested size.
            return new Points$$Parcelable[size] ;
        }

    }

}
