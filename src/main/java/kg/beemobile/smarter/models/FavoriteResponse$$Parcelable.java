/*
 * Wraps a FavoriteResponse so Android can pass it through a Parcel, keyed by Parceler's
 * IdentityCollection. writeToParcel and CREATOR.createFromParcel each start a fresh identity map
 * and hand off to the static write and read, which other wrappers can call with a shared map. For
 * this type the parcel holds only the instance key: no field values follow it, and read returns a
 * new FavoriteResponse with message and status at their defaults.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoriteResponse$$Parcelable
    implements Parcelable, ParcelWrapper<FavoriteResponse>
{

  private FavoriteResponse favoriteResponse$$0;

  public FavoriteResponse$$Parcelable(FavoriteResponse favoriteResponse$$2) {
    favoriteResponse$$0 = favoriteResponse$$2;
  }

  /**
   * Zero means the parcel holds no file descriptors or other special objects.
   */
  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    FavoriteResponse$$Parcelable.write(favoriteResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * getKey returns -1 for an instance not yet seen in this map. put then registers it and returns
   * the new key, which is written. A repeated instance writes only its earlier key.
   */
  public static void write(FavoriteResponse favoriteResponse$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int key$$0 = identityMap$$0 .getKey(favoriteResponse$$2);
    if ((key$$0 == -1)) {
      parcel$$0 .writeInt(identityMap$$0 .put(favoriteResponse$$2));
    }
    else {
      parcel$$0 .writeInt(key$$0);
    }
  }

  public FavoriteResponse getParcel() {
    return favoriteResponse$$0;
  }

  public static final Creator$$17 CREATOR = new Creator$$17();

  public static final class Creator$$17 implements Creator<FavoriteResponse$$Parcelable> {


    public FavoriteResponse$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new FavoriteResponse$$Parcelable(FavoriteResponse$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    public FavoriteResponse$$Parcelable[] newArray(int size) {
      return new FavoriteResponse$$Parcelable[size];
    }

  }

  /**
   * A key already in the map returns the instance built earlier in this read. A key that is still
   * reserved and not yet filled throws. Otherwise a fresh id is reserved and filled at once,
   * keeping the numbering in step with the keys that write handed out.
   */
  public static FavoriteResponse read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int key$$3 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(key$$3)) {
      if (identityMap$$0 .isReserved(key$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((FavoriteResponse) identityMap$$0 .get(key$$3));
    }
    int id$$5 = identityMap$$0 .reserve();
    FavoriteResponse favoriteResponse$$1 = new FavoriteResponse();
    identityMap$$0 .put(id$$5, favoriteResponse$$1);
    FavoriteResponse favoriteResponse$$2 = favoriteResponse$$1;
    return favoriteResponse$$2;
  }

}
