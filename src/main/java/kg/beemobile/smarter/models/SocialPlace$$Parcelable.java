/*
 * Wraps a SocialPlace for an Android Parcel, carrying only its identity key and none of its
 * fields. write stores a new key for each unseen instance, or the existing key for a repeat in the
 * same pass. read returns the object already registered under a key, or a new SocialPlace whose
 * type and link stay at their defaults. writeToParcel and CREATOR each begin with a fresh
 * IdentityCollection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class SocialPlace$$Parcelable
    implements Parcelable, ParcelWrapper<SocialPlace>
{

    private SocialPlace socialPlace$$0;

    public SocialPlace$$Parcelable(SocialPlace socialPlace$$2) {
        socialPlace$$0 = socialPlace$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(socialPlace$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Only the key is written, so read must consume exactly one int per SocialPlace to stay
     * aligned with whatever follows.
     */
    public static void write(SocialPlace socialPlace$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(socialPlace$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(socialPlace$$1);
            parcel$$1 .writeInt(nextKey$$0);
        }
    }

    public int describeContents() {
        return  0;
    }

    public SocialPlace getParcel() {
        return socialPlace$$0;
    }

    public static SocialPlace read(Parcel parcel$$2, IdentityCollection identity$$1) {
        SocialPlace socialPlace$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((SocialPlace) identity$$1 .get(id$$0));
        } else {
            // The new object is reserved and stored before returning, so later references to this
            // key resolve to the same instance.
            int reservation = identity$$1 .reserve();
            socialPlace$$3 = new SocialPlace();
            identity$$1 .put(reservation, socialPlace$$3);
        }
        return socialPlace$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static SocialPlace$$Parcelable.Creator$$30 CREATOR = new SocialPlace$$Parcelable.Creator$$30();

    public final static class Creator$$30
        implements Creator<SocialPlace$$Parcelable>
    {


        @Override
        public SocialPlace$$Parcelable createFromParcel(Parcel parcel$$4) {
            // A new IdentityCollection for each call keeps keys local to this parcel.
            return new SocialPlace$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public SocialPlace$$Parcelable[] newArray(int size) {
            return new SocialPlace$$Parcelable[size] ;
        }

    }

}
