/*
 * Parcels an IsFavoriteResponse under a Parceler identity key. After the key come the nullable
 * is_favorite flag, then message and status. The flag uses a presence marker so that null, false
 * and true all survive. write and read must agree on this sequence, and CREATOR starts each
 * top-level read with a fresh IdentityCollection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class IsFavoriteResponse$$Parcelable
    implements Parcelable, ParcelWrapper<IsFavoriteResponse>
{

  private IsFavoriteResponse isFavoriteResponse$$0;

  public IsFavoriteResponse$$Parcelable(IsFavoriteResponse isFavoriteResponse$$2) {
    isFavoriteResponse$$0 = isFavoriteResponse$$2;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    IsFavoriteResponse$$Parcelable.write(isFavoriteResponse$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(IsFavoriteResponse isFavoriteResponse$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int key$$0 = identityMap$$0. getKey(isFavoriteResponse$$2);
    if ((key$$0 == -1)) {
      parcel$$0 .writeInt(identityMap$$0 .put(isFavoriteResponse$$2));
      // The boxed Boolean needs three states, so a marker int comes first. Null writes -1 alone,
      // while a value writes 1 and then 1 or 0. For example, false goes out as 1, 0, and null as
      // -1.
      if ((isFavoriteResponse$$2.getIs_favorite() == null)) {
        parcel$$0 .writeInt(-1);
      }
      else {
        parcel$$0 .writeInt(1);
        parcel$$0 .writeInt((isFavoriteResponse$$2.getIs_favorite() ? (1) : (0)));
      }
      // Strings follow the flag in the order message, status, and read must take them back in that
      // order.
      parcel$$0 .writeString(isFavoriteResponse$$2.getMessage());
      parcel$$0 .writeString(isFavoriteResponse$$2.getStatus());
    }
    else {
      parcel$$0 .writeInt(key$$0);
    }
  }

  public IsFavoriteResponse getParcel() {
    return isFavoriteResponse$$0;
  }

  public static final Creator$$7 CREATOR = new Creator$$7();

  public static final class Creator$$7 implements Creator<IsFavoriteResponse$$Parcelable> {


    public IsFavoriteResponse$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new IsFavoriteResponse$$Parcelable(IsFavoriteResponse$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    public IsFavoriteResponse$$Parcelable[] newArray(int size) {
      return new IsFavoriteResponse$$Parcelable[size];
    }

  }

  /**
   * A key already present returns the earlier instance, or throws if it is only reserved. A new
   * key reserves an id, binds the fresh object, and then decodes the fields.
   */
  public static IsFavoriteResponse read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int key$$3 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(key$$3)) {
      if (identityMap$$0 .isReserved(key$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((IsFavoriteResponse) identityMap$$0 .get(key$$3));
    }
    int id$$5 = identityMap$$0 .reserve();
    IsFavoriteResponse isFavoriteResponse$$1 = new IsFavoriteResponse();
    identityMap$$0 .put(id$$5, isFavoriteResponse$$1);
    // The marker decides the shape of what follows. Any non-negative marker means a value int
    // follows, and only 1 gives true. A -1 marker leaves the Boolean null, and no value int is
    // read.
    int int$$0 = parcel$$0 .readInt();
    Boolean boolean$$0 = null;
    if ((int$$0 >= 0)) {
      boolean$$0 = (parcel$$0 .readInt() == 1);
    }
    isFavoriteResponse$$1.setIs_favorite(boolean$$0);
    isFavoriteResponse$$1.setMessage(parcel$$0 .readString());
    isFavoriteResponse$$1.setStatus(parcel$$0 .readString());
    IsFavoriteResponse isFavoriteResponse$$2 = isFavoriteResponse$$1;
    return isFavoriteResponse$$2;
  }

}
