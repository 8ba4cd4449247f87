/*
 * Carries an OsmpModel through an Android Parcel by wrapping it. The static write and read share
 * one layout: an int key followed, for an instance not yet seen, by the icon string. Reading a
 * different number of values than were written would shift every later value in the parcel. The
 * wrapper's writeToParcel and its creator each open a new IdentityCollection before delegating.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OsmpModel$$Parcelable
    implements Parcelable, ParcelWrapper<OsmpModel>
{

    private OsmpModel osmpModel$$0;

    public OsmpModel$$Parcelable(OsmpModel osmpModel$$2) {
        osmpModel$$0 = osmpModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(osmpModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * A second write of the same instance within one table emits only its key, so the reader hands
     * back the earlier object instead of a copy.
     */
    public static void write(OsmpModel osmpModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(osmpModel$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(osmpModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(osmpModel$$1 .getIcon());
        }
    }

    /**
     * No file descriptors are written, so the contents flag is zero.
     */
    public int describeContents() {
        return  0;
    }

    public OsmpModel getParcel() {
        return osmpModel$$0;
    }

    /**
     * Builds the model and registers it under a reservation before reading the icon; an id found
     * still reserved signals an instance loop and aborts with ParcelerRuntimeException.
     */
    public static OsmpModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        OsmpModel osmpModel$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OsmpModel) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            osmpModel$$3 = new OsmpModel();
            identity$$1 .put(reservation, osmpModel$$3);
            osmpModel$$3 .setIcon(parcel$$2 .readString());
        }
        return osmpModel$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static OsmpModel$$Parcelable.Creator$$19 CREATOR = new OsmpModel$$Parcelable.Creator$$19();

    public final static class Creator$$19
        implements Creator<OsmpModel$$Parcelable>
    {


        /**
         * Returns the wrapper, not the model; callers reach the OsmpModel through getParcel.
         */
        @Override
        public OsmpModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new OsmpModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public OsmpModel$$Parcelable[] newArray(int size) {
            return new OsmpModel$$Parcelable[size] ;
        }

    }

}
