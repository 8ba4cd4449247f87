/*
 * Wraps a ProfileService so Android can pass it in a Parcel, writing and reading its fields
 * through getters and setters in one fixed sequence. write and read must stay mirror images: each
 * field in write has a matching read at the same position, because the parcel holds no field
 * names. Both start with an identity key from an IdentityCollection. An instance already written
 * in the same pass is stored as its key alone and read back as the same object. writeToParcel and
 * CREATOR are the Android entry points, and each starts a fresh IdentityCollection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class ProfileService$$Parcelable
    implements Parcelable, ParcelWrapper<ProfileService>
{

    /**
     * The wrapped instance, returned by getParcel and serialized by writeToParcel.
     */
    private ProfileService profileService$$0;

    public ProfileService$$Parcelable(ProfileService profileService$$2) {
        profileService$$0 = profileService$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(profileService$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Writes the key first; when getKey returns -1 the instance is new, so put assigns its key and
     * the fields follow. Booleans go out as 1 or 0. Each Integer goes out as a marker: -1 for
     * null, or 1 followed by the value. For example, a bonus of 250 becomes the ints 1, 250.
     */
    public static void write(ProfileService profileService$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(profileService$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(profileService$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(profileService$$1 .getLastName());
            parcel$$1 .writeString(profileService$$1 .getBirthdate());
            parcel$$1 .writeString(profileService$$1 .getGender());
            parcel$$1 .writeInt(profileService$$1 .getSubscribe()?1 :0);
            parcel$$1 .writeInt(profileService$$1 .getSmsNotifications()?1 :0);
            if (profileService$$1 .getBonus() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(profileService$$1 .getBonus().intValue());
            }
            parcel$$1 .writeInt(profileService$$1 .getPushSubscribe()?1 :0);
            parcel$$1 .writeString(profileService$$1 .getSubscriptionLanguage());
            parcel$$1 .writeString(profileService$$1 .getAccountId());
            parcel$$1 .writeString(profileService$$1 .getFirstName());
            parcel$$1 .writeString(profileService$$1 .getPhoneNumber());
            parcel$$1 .writeString(profileService$$1 .getBalance());
            parcel$$1 .writeString(profileService$$1 .getUser());
            if (profileService$$1 .getActiveCouponsCount() == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(1);
                parcel$$1 .writeInt(profileService$$1 .getActiveCouponsCount().intValue());
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public ProfileService getParcel() {
        return profileService$$0;
    }

    /**
     * Reads the key and either returns the instance already built under it or builds a new one.
     * The reservation is filled with the new object before any field is read, so a nested
     * reference back to this key finds it. A key that is still only reserved means construction
     * looped, which raises ParcelerRuntimeException.
     */
    public static ProfileService read(Parcel parcel$$2, IdentityCollection identity$$1) {
        ProfileService profileService$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((ProfileService) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            profileService$$3 = new ProfileService();
            identity$$1 .put(reservation, profileService$$3);
            Integer integer$$0;
            profileService$$3 .setLastName(parcel$$2 .readString());
            profileService$$3 .setBirthdate(parcel$$2 .readString());
            profileService$$3 .setGender(parcel$$2 .readString());
            // Any int other than 1 reads as false, matching the 1/0 that write emits for booleans.
            profileService$$3 .setSubscribe((((parcel$$2 .readInt()) == 1)?true :false));
            profileService$$3 .setSmsNotifications((((parcel$$2 .readInt()) == 1)?true :false));
            int int$$0 = parcel$$2 .readInt();
            // A negative marker means the value was written as null; otherwise the next int holds
            // the value.
            if (int$$0 < 0) {
                integer$$0 = null;
            } else {
                integer$$0 = parcel$$2 .readInt();
            }
            profileService$$3 .setBonus(integer$$0);
            profileService$$3 .setPushSubscribe((((parcel$$2 .readInt()) == 1)?true :false));
            profileService$$3 .setSubscriptionLanguage(parcel$$2 .readString());
            profileService$$3 .setAccountId(parcel$$2 .readString());
            profileService$$3 .setFirstName(parcel$$2 .readString());
            profileService$$3 .setPhoneNumber(parcel$$2 .readString());
            profileService$$3 .setBalance(parcel$$2 .readString());
            profileService$$3 .setUser(parcel$$2 .readString());
            Integer integer$$1;
            // Same marker scheme as the bonus, applied to the active coupons count, which is read
            // last because write puts it last.
            int int$$1 = parcel$$2 .readInt();
            if (int$$1 < 0) {
                integer$$1 = null;
            } else {
                integer$$1 = parcel$$2 .readInt();
            }
            profileService$$3 .setActiveCouponsCount(integer$$1);
        }
        return profileService$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static ProfileService$$Parcelable.Creator$$9 CREATOR = new ProfileService$$Parcelable.Creator$$9();

    public final static class Creator$$9
        implements Creator<ProfileService$$Parcelable>
    {


        @Override
        public ProfileService$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level read gets its own IdentityCollection, so keys only match within one
            // parcel.
            return new ProfileService$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public ProfileService$$Parcelable[] newArray(int size) {
            return new ProfileService$$Parcelable[size] ;
        }

    }

}
