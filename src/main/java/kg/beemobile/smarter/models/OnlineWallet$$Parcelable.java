/*
 * Wraps an OnlineWallet so it can travel through an Android Parcel. writeToParcel and the CREATOR
 * each start a fresh IdentityCollection and hand off to the static write and read. Those two keep
 * one wire order: an int key, then, the first time an instance is seen, icon and url as strings.
 * Because the static pair takes the table as an argument and is public, an outer writer can pass
 * its own table and keep keys consistent across nested objects.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OnlineWallet$$Parcelable
    implements Parcelable, ParcelWrapper<OnlineWallet>
{

    private OnlineWallet onlineWallet$$0;

    public OnlineWallet$$Parcelable(OnlineWallet onlineWallet$$2) {
        onlineWallet$$0 = onlineWallet$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(onlineWallet$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * When the table already knows this instance, only its key is written, so a wallet reached
     * twice in one parcel is stored once; otherwise put assigns the next key and the two strings
     * follow in the order read expects.
     */
    public static void write(OnlineWallet onlineWallet$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(onlineWallet$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(onlineWallet$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(onlineWallet$$1 .getIcon());
            parcel$$1 .writeString(onlineWallet$$1 .getUrl());
        }
    }

    /**
     * Zero declares that the parcelled data holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public OnlineWallet getParcel() {
        return onlineWallet$$0;
    }

    /**
     * Mirrors write: a known id returns the instance built earlier, and a new wallet is registered
     * under a reserved id before its strings are read, so later references to that id resolve to
     * it; a known id still marked reserved raises ParcelerRuntimeException.
     */
    public static OnlineWallet read(Parcel parcel$$2, IdentityCollection identity$$1) {
        OnlineWallet onlineWallet$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OnlineWallet) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            onlineWallet$$3 = new OnlineWallet();
            identity$$1 .put(reservation, onlineWallet$$3);
            onlineWallet$$3 .setIcon(parcel$$2 .readString());
            onlineWallet$$3 .setUrl(parcel$$2 .readString());
        }
        return onlineWallet$$3;
    }

    /**
     * Android requires a public static CREATOR field on a Parcelable; nothing in this class
     * references it, hence the warning suppression.
     */
    @SuppressWarnings("UnusedDeclaration")
    public final static OnlineWallet$$Parcelable.Creator$$18 CREATOR = new OnlineWallet$$Parcelable.Creator$$18();

    public final static class Creator$$18
        implements Creator<OnlineWallet$$Parcelable>
    {


        @Override
        public OnlineWallet$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each unparcel starts its own table, so keys only mean something within one parcel.
            return new OnlineWallet$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public OnlineWallet$$Parcelable[] newArray(int size) {
            return new OnlineWallet$$Parcelable[size] ;
        }

    }

}
