/*
 * Parcels a FieldsCouponModel field by field under a Parceler identity key. write puts the key and
 * then ten values in a fixed order. read takes the key, builds the instance, and feeds the same
 * ten values back through the setters in that order. Each top-level writeToParcel or
 * createFromParcel uses its own IdentityCollection, so keys are only meaningful within one parcel.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class FieldsCouponModel$$Parcelable
    implements Parcelable, ParcelWrapper<FieldsCouponModel>
{

  private FieldsCouponModel fieldsCouponModel$$0;

  public FieldsCouponModel$$Parcelable(FieldsCouponModel fieldsCouponModel$$2) {
    fieldsCouponModel$$0 = fieldsCouponModel$$2;
  }

  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel parcel$$0, int flags) {
    FieldsCouponModel$$Parcelable.write(fieldsCouponModel$$0, parcel$$0, flags, new IdentityCollection());
  }

  /**
   * The values must keep this exact order (offer, fullCode, code, codeSekret, added, couponorder,
   * used, user, validStop, activated), because a Parcel has no field names and read consumes them
   * positionally. Adding a field means inserting it at the same position on both sides.
   */
  public static void write(FieldsCouponModel fieldsCouponModel$$2, Parcel parcel$$0, int flags, IdentityCollection identityMap$$0) {
    int key$$0 = identityMap$$0 .getKey(fieldsCouponModel$$2);
    if ((key$$0 == -1)) {
      parcel$$0 .writeInt(identityMap$$0 .put(fieldsCouponModel$$2));
      parcel$$0 .writeInt(fieldsCouponModel$$2.getOffer());
      parcel$$0 .writeString(fieldsCouponModel$$2.getFullCode());
      parcel$$0 .writeString(fieldsCouponModel$$2.getCode());
      parcel$$0 .writeString(fieldsCouponModel$$2.getCodeSekret());
      parcel$$0 .writeString(fieldsCouponModel$$2.getAdded());
      parcel$$0 .writeInt(fieldsCouponModel$$2.getCouponorder());
      // Booleans travel as int 1 or 0. For example, used true writes 1 and read compares it with
      // 1.
      parcel$$0 .writeInt((fieldsCouponModel$$2.isUsed() ? (1) : (0)));
      parcel$$0 .writeInt(fieldsCouponModel$$2.getUser());
      parcel$$0 .writeString(fieldsCouponModel$$2.getValidStop());
      parcel$$0 .writeInt((fieldsCouponModel$$2.isActivated() ? (1) : (0)));
    }
    else {
      // A repeated instance writes only its key, with no values after it, and read returns the
      // earlier instance for that key.
      parcel$$0 .writeInt(key$$0);
    }
  }

  public FieldsCouponModel getParcel() {
    return fieldsCouponModel$$0;
  }

  public static final Creator$$13 CREATOR = new Creator$$13();

  public static final class Creator$$13 implements Creator<FieldsCouponModel$$Parcelable> {


    public FieldsCouponModel$$Parcelable createFromParcel(Parcel parcel$$0) {
      return new FieldsCouponModel$$Parcelable(FieldsCouponModel$$Parcelable.read(parcel$$0, new IdentityCollection()));
    }

    public FieldsCouponModel$$Parcelable[] newArray(int size) {
      return new FieldsCouponModel$$Parcelable[size];
    }

  }

  /**
   * The id is reserved and bound to the new instance before any field is read. A key seen later in
   * the same parcel therefore resolves to this object instead of hitting the reserved-key
   * exception.
   */
  public static FieldsCouponModel read(Parcel parcel$$0, IdentityCollection identityMap$$0) {
    int key$$3 = parcel$$0 .readInt();
    if (identityMap$$0 .containsKey(key$$3)) {
      if (identityMap$$0 .isReserved(key$$3)) {
        throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
      }
      return ((FieldsCouponModel) identityMap$$0 .get(key$$3));
    }
    int id$$5 = identityMap$$0 .reserve();
    FieldsCouponModel fieldsCouponModel$$1 = new FieldsCouponModel();
    identityMap$$0 .put(id$$5, fieldsCouponModel$$1);
    fieldsCouponModel$$1.setOffer(parcel$$0 .readInt());
    // Null strings survive the trip, since Parcel.writeString and readString carry null.
    fieldsCouponModel$$1.setFullCode(parcel$$0 .readString());
    fieldsCouponModel$$1.setCode(parcel$$0 .readString());
    fieldsCouponModel$$1.setCodeSekret(parcel$$0 .readString());
    fieldsCouponModel$$1.setAdded(parcel$$0 .readString());
    fieldsCouponModel$$1.setCouponorder(parcel$$0 .readInt());
    // Only an int of exactly 1 counts as true. Zero or any other value gives false.
    fieldsCouponModel$$1.setUsed((parcel$$0 .readInt() == 1));
    fieldsCouponModel$$1.setUser(parcel$$0 .readInt());
    fieldsCouponModel$$1.setValidStop(parcel$$0 .readString());
    fieldsCouponModel$$1.setActivated((parcel$$0 .readInt() == 1));
    FieldsCouponModel fieldsCouponModel$$2 = fieldsCouponModel$$1;
    return fieldsCouponModel$$2;
  }

}
