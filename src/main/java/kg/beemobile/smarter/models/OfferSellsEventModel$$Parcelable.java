/*
 * Parcels an OfferSellsEventModel that holds a nested Couponorder and Event as well as plain
 * values. write and read pass one shared IdentityCollection down into Couponorder$$Parcelable and
 * Event$$Parcelable. An object reached twice in the same parcel is written in full once and then
 * as its key. Order on the wire is: key, couponorder, payPrice, enoughMoney, payId, event,
 * supportBuy. read must consume the values in that same order.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferSellsEventModel$$Parcelable
    implements Parcelable, ParcelWrapper<OfferSellsEventModel>
{

  private OfferSellsEventModel offerSellsEventModel$$0;

  public OfferSellsEventModel$$Parcelable(OfferSellsEventModel offerSellsEventModel$$2) {
    offerSellsEventModel$$0 = offerSellsEventModel$$2;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    OfferSellsEventModel$$Parcelable.write(offerSellsEventModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  public static void write(OfferSellsEventModel offerSellsEventModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int key$$0 = identityMap$$0 .getKey(offerSellsEventModel$$2);
    if ((key$$0 == -1)) {
      parcel$$0 .writeInt(identityMap$$0 .put(offerSellsEventModel$$2));
      // The nested write appends the couponorder's own key and fields at this point in the stream,
      // using the same identity map. The payPrice double therefore comes only after them.
      Couponorder$$Parcelable.write(offerSellsEventModel$$2.getCouponorder(), parcel$$0, flags, identityMap$$0);
      parcel$$0 .writeDouble(offerSellsEventModel$$2.getPayPrice());
      // enoughMoney and supportBuy travel as int 1 or 0, and read treats only 1 as true.
      parcel$$0 .writeInt((offerSellsEventModel$$2.isEnoughMoney() ? (1) : (0)));
      parcel$$0 .writeLong(offerSellsEventModel$$2.getPayId());
      // Event is written with the shared identity map, so an Event already written earlier in this
      // parcel costs only its key.
      Event$$Parcelable.write(offerSellsEventModel$$2.getEvent(), parcel$$0, flags, identityMap$$0);
      parcel$$0 .writeInt((offerSellsEventModel$$2.isSupportBuy() ? (1) : (0)));
    }
    else {
      parcel$$0 .writeInt(key$$0);
    }
  }

  public OfferSellsEventModel getParcel() {
    return offerSellsEventModel$$0;
  }

  public static final Creator$$44 CREATOR = new Creator$$44();

  public static final class Creator$$44 implements Creator<OfferSellsEventModel$$Parcelable> {


    public OfferSellsEventModel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new OfferSellsEventModel$$Parcelable(OfferSellsEventModel$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    public OfferSellsEventModel$$Parcelable[] newArray(int size) {
      return new OfferSellsEventModel$$Parcelable[size];
    }

  }

  /**
   * A known key returns the earlier instance, or throws if that key is reserved but not yet
   * filled.
   */
  public static OfferSellsEventModel read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int key$$3 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(key$$3)) {
      if (identityMap$$0 .isReserved(key$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((OfferSellsEventModel) identityMap$$0 .get(key$$3));
    }
    // The instance exists and is bound to its reserved id before the nested reads run. A nested
    // object that refers back to this key gets this object rather than the loop exception.
    OfferSellsEventModel offerSellsEventModel$$1 = new OfferSellsEventModel();
    int id$$5 = identityMap$$0 .reserve();
    identityMap$$0 .put(id$$5, offerSellsEventModel$$1);
    // The nested read consumes the couponorder's whole block, leaving the stream at payPrice for
    // the next line.
    offerSellsEventModel$$1.setCouponorder(Couponorder$$Parcelable.read(parcel$$0, identityMap$$0));
    offerSellsEventModel$$1.setPayPrice(parcel$$0 .readDouble());
    offerSellsEventModel$$1.setEnoughMoney((parcel$$0 .readInt() == 1));
    offerSellsEventModel$$1.setPayId(parcel$$0 .readLong());
    offerSellsEventModel$$1.setEvent(Event$$Parcelable.read(parcel$$0, identityMap$$0));
    offerSellsEventModel$$1.setSupportBuy((parcel$$0 .readInt() == 1));
    OfferSellsEventModel offerSellsEventModel$$4 = offerSellsEventModel$$1;
    return offerSellsEventModel$$4;
  }

}
