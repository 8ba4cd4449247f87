/*
 * Moves an Image through an Android Parcel as an identity key, then the small URL, then the
 * original URL. The static write and read take the IdentityCollection as a parameter. The instance
 * methods start a new collection per parcel, so keys restart at each top-level write and read. A
 * repeated instance costs only its key.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class Image$$Parcelable
    implements Parcelable, ParcelWrapper<Image>
{

    private Image image$$0;

    public Image$$Parcelable(Image image$$2) {
        image$$0 = image$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(image$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(Image image$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(image$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(image$$1);
            parcel$$1 .writeInt(nextKey$$0);
            // The order is small, then original, and read must take the two strings in exactly
            // this order or the URLs swap. Either may be null, since Parcel strings carry null.
            parcel$$1 .writeString(image$$1 .getSmall());
            parcel$$1 .writeString(image$$1 .getOriginal());
        }
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    public int describeContents() {
        return  0;
    }

    public Image getParcel() {
        return image$$0;
    }

    /**
     * A known id means this Image was already rebuilt from this parcel, so the existing instance
     * is returned and shared references stay shared.
     */
    public static Image read(Parcel parcel$$2, IdentityCollection identity$$1) {
        Image image$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((Image) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            image$$3 = new Image();
            identity$$1 .put(reservation, image$$3);
            image$$3 .setSmall(parcel$$2 .readString());
            image$$3 .setOriginal(parcel$$2 .readString());
        }
        return image$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static Image$$Parcelable.Creator$$1 CREATOR = new Image$$Parcelable.Creator$$1();

    public final static class Creator$$1
        implements Creator<Image$$Parcelable>
    {


        @Override
        public Image$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new Image$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public Image$$Parcelable[] newArray(int size) {
            return new Image$$Parcelable[size] ;
        }

    }

}
