/*
 * Parcels a FavoritesModel through Parceler's IdentityCollection, with the same flow as the other
 * wrappers: writeToParcel and CREATOR each begin with a fresh identity map, and the static write
 * and read can share a map with enclosing wrappers. Only the instance key goes into the parcel.
 * next_pages, page, status and the favs list are not written, so a read instance holds zeros and a
 * null list.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FavoritesModel$$Parcelable
    implements Parcelable, ParcelWrapper<FavoritesModel>
{

  private FavoritesModel favoritesModel$$0;

  public FavoritesModel$$Parcelable(FavoritesModel favoritesModel$$2) {
    favoritesModel$$0 = favoritesModel$$2;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    FavoritesModel$$Parcelable.write(favoritesModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * A first sighting (key -1) registers the instance and writes its new key. A repeat writes the
   * stored key, so an instance reachable twice in one parcel is encoded once.
   */
  public static void write(FavoritesModel favoritesModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int key$$0 = identityMap$$0 .getKey(favoritesModel$$2);
    if ((key$$0 == -1)) {
      parcel$$0 .writeInt(identityMap$$0 .put(favoritesModel$$2));
    }
    else {
      parcel$$0 .writeInt(key$$0);
    }
  }

  public FavoritesModel getParcel() {
    return favoritesModel$$0;
  }

  public static final Creator$$43 CREATOR = new Creator$$43();

  public static final class Creator$$43 implements Creator<FavoritesModel$$Parcelable> {


    public FavoritesModel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new FavoritesModel$$Parcelable(FavoritesModel$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    public FavoritesModel$$Parcelable[] newArray(int size) {
      return new FavoritesModel$$Parcelable[size];
    }

  }

  /**
   * A known key returns the stored instance, or throws if that key is only reserved. An unknown
   * key reserves the next id and binds a default-constructed FavoritesModel to it.
   */
  public static FavoritesModel read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int key$$3 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(key$$3)) {
      if (identityMap$$0 .isReserved(key$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((FavoritesModel) identityMap$$0 .get(key$$3));
    }
    int id$$5 = identityMap$$0 .reserve();
    FavoritesModel favoritesModel$$1 = new FavoritesModel();
    identityMap$$0 .put(id$$5, favoritesModel$$1);
    FavoritesModel favoritesModel$$2 = favoritesModel$$1;
    return favoritesModel$$2;
  }

}
