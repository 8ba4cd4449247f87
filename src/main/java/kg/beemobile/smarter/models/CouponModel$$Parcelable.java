/*
 * Moves a CouponModel across Android parcels: an identity key, then the offer, download link,
 * place, pk, fields and event. The four nested objects go to their own wrappers' write and read
 * together with the same IdentityCollection this wrapper received, so key numbering is shared
 * across the whole coupon within one parcel. read consumes the values in the same order write
 * emits them. Changing that order on one side only misaligns everything after it.
 */
package kg.beemobile.smarter.models;

import android.os.Parcelable;

import org.parceler.ParcelWrapper;

public class CouponModel$$Parcelable
    implements Parcelable, ParcelWrapper<kg.beemobile.smarter.models.CouponModel>
{

    private kg.beemobile.smarter.models.CouponModel couponModel$$0;

    public CouponModel$$Parcelable(kg.beemobile.smarter.models.CouponModel couponModel$$2) {
        couponModel$$0 = couponModel$$2;
    }

    public void writeToParcel(android.os.Parcel parcel$$0, int flags) {
        write(couponModel$$0, parcel$$0, flags, new org.parceler.IdentityCollection());
    }

    /**
     * A key other than -1 means this coupon is already in the parcel, so only that key is written.
     * Otherwise put assigns a new key and the six values follow.
     */
    public static void write(kg.beemobile.smarter.models.CouponModel couponModel$$1, android.os.Parcel parcel$$1, int flags, org.parceler.IdentityCollection identityCollection$$0) {
        int key$$0 = identityCollection$$0 .getKey(couponModel$$1);
        if (key$$0 != -1) {
            parcel$$1 .writeInt(key$$0);
        } else {
            parcel$$1 .writeInt(identityCollection$$0 .put(couponModel$$1));
            OfferCouponModel$$Parcelable.write(couponModel$$1 .getOffer(), parcel$$1, flags, identityCollection$$0);
            parcel$$1 .writeString(couponModel$$1 .getDownloadLink());
            PlaceCouponModel$$Parcelable.write(couponModel$$1 .getPlace(), parcel$$1, flags, identityCollection$$0);
            // pk is a primitive int and goes out as a plain int with no null marker.
            parcel$$1 .writeInt(couponModel$$1 .getPk());
            FieldsCouponModel$$Parcelable.write(couponModel$$1 .getFields(), parcel$$1, flags, identityCollection$$0);
            EventCouponModel$$Parcelable.write(couponModel$$1 .getEvent(), parcel$$1, flags, identityCollection$$0);
        }
    }

    public int describeContents() {
        return  0;
    }

    public kg.beemobile.smarter.models.CouponModel getParcel() {
        return couponModel$$0;
    }

    public static kg.beemobile.smarter.models.CouponModel read(android.os.Parcel parcel$$2, org.parceler.IdentityCollection identityCollection$$1) {
        kg.beemobile.smarter.models.CouponModel couponModel$$3;
        int int$$5 = parcel$$2 .readInt();
        if (identityCollection$$1 .containsKey(int$$5)) {
            if (identityCollection$$1 .isReserved(int$$5)) {
                throw new org.parceler.ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            // A key seen earlier returns that same coupon instead of reading fields again; a key
            // still only reserved means the coupon is mid-construction, and reading aborts.
            return ((kg.beemobile.smarter.models.CouponModel) identityCollection$$1 .get(int$$5));
        } else {
            int int1$$0 = identityCollection$$1 .reserve();
            couponModel$$3 = new kg.beemobile.smarter.models.CouponModel();
            // Registering the new coupon before reading nested objects lets any later key in this
            // parcel that points at it resolve to this instance rather than hit the reserved
            // check.
            identityCollection$$1 .put(int1$$0, couponModel$$3);
            kg.beemobile.smarter.models.OfferCouponModel offerCouponModel$$3;
            offerCouponModel$$3 = OfferCouponModel$$Parcelable.read(parcel$$2, identityCollection$$1);
            couponModel$$3 .setOffer(offerCouponModel$$3);
            couponModel$$3 .setDownloadLink(parcel$$2 .readString());
            kg.beemobile.smarter.models.PlaceCouponModel placeCouponModel$$3;
            placeCouponModel$$3 = PlaceCouponModel$$Parcelable.read(parcel$$2, identityCollection$$1);
            couponModel$$3 .setPlace(placeCouponModel$$3);
            couponModel$$3 .setPk(parcel$$2 .readInt());
            kg.beemobile.smarter.models.FieldsCouponModel fieldsCouponModel$$3;
            fieldsCouponModel$$3 = FieldsCouponModel$$Parcelable.read(parcel$$2, identityCollection$$1);
            couponModel$$3 .setFields(fieldsCouponModel$$3);
            kg.beemobile.smarter.models.EventCouponModel eventCouponModel$$3;
            eventCouponModel$$3 = EventCouponModel$$Parcelable.read(parcel$$2, identityCollection$$1);
            couponModel$$3 .setEvent(eventCouponModel$$3);
        }
        return couponModel$$3;
    }

/**
 * Android's CREATOR hook; each createFromParcel starts a fresh IdentityCollection, matching
 * writeToParcel.
 */
public final static class Creator$$11 implements android.os.Parcelable.Creator<CouponModel$$Parcelable>
{


    public kg.beemobile.smarter.models.CouponModel$$Parcelable createFromParcel(android.os.Parcel parcel$$3) {
        return new kg.beemobile.smarter.models.CouponModel$$Parcelable(read(parcel$$3, new org.parceler.IdentityCollection()));
    }

    /**
     * Returns an array of the given length with all elements null.
     */
    public kg.beemobile.smarter.models.CouponModel$$Parcelable[] newArray(int int$$7) {
        return new kg.beemobile.smarter.models.CouponModel$$Parcelable[int$$7] ;
    }

}
;

public final static Creator$$11 CREATOR = new Creator$$11();
}
