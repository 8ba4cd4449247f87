/*
 * Writes an InternetBanking into an Android Parcel as an identity key, an icon and a URL, and
 * rebuilds it in the same order. Each top-level writeToParcel or createFromParcel call creates its
 * own IdentityCollection. The static write and read accept a collection from a caller, so a
 * repeated instance within one parcel is written once and read back as a single object.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class InternetBanking$$Parcelable
    implements Parcelable, ParcelWrapper<InternetBanking>
{

    private InternetBanking internetBanking$$0;

    public InternetBanking$$Parcelable(InternetBanking internetBanking$$2) {
        internetBanking$$0 = internetBanking$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(internetBanking$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(InternetBanking internetBanking$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(internetBanking$$1);
        // If the object was seen before in this parcel, only the key goes out with no fields, so
        // the reader must look it up rather than read strings.
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(internetBanking$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(internetBanking$$1 .getIcon());
            parcel$$1 .writeString(internetBanking$$1 .getUrl());
        }
    }

    public int describeContents() {
        return  0;
    }

    public InternetBanking getParcel() {
        return internetBanking$$0;
    }

    public static InternetBanking read(Parcel parcel$$2, IdentityCollection identity$$1) {
        InternetBanking internetBanking$$3;
        int id$$0 = parcel$$2 .readInt();
        // The id was met earlier in this parcel. isReserved flags a slot taken by reserve but not
        // yet filled; this reader fills its slot right after construction.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((InternetBanking) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            internetBanking$$3 = new InternetBanking();
            identity$$1 .put(reservation, internetBanking$$3);
            internetBanking$$3 .setIcon(parcel$$2 .readString());
            internetBanking$$3 .setUrl(parcel$$2 .readString());
        }
        return internetBanking$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static InternetBanking$$Parcelable.Creator$$20 CREATOR = new InternetBanking$$Parcelable.Creator$$20();

    public final static class Creator$$20
        implements Creator<InternetBanking$$Parcelable>
    {


        @Override
        public InternetBanking$$Parcelable createFromParcel(Parcel parcel$$4) {
            // A fresh collection per top-level read matches writeToParcel, so ids from another
            // parcel never mix in.
            return new InternetBanking$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public InternetBanking$$Parcelable[] newArray(int size) {
            return new InternetBanking$$Parcelable[size] ;
        }

    }

}
