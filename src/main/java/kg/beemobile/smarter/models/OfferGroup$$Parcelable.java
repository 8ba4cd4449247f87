/*
 * Writes an OfferGroup into an Android Parcel as an identity key, the group title and a
 * length-prefixed list of offers, each written by Offer's wrapper with the same
 * IdentityCollection. Reading reverses these steps and installs the list through setOffers.
 * Because one collection covers the group and all its offers, an Offer placed twice in the list is
 * written once and comes back as one shared instance.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfferGroup$$Parcelable
    implements Parcelable, ParcelWrapper<OfferGroup>
{

    private OfferGroup offerGroup$$0;

    public OfferGroup$$Parcelable(OfferGroup offerGroup$$2) {
        offerGroup$$0 = offerGroup$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(offerGroup$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OfferGroup offerGroup$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(offerGroup$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(offerGroup$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(offerGroup$$1 .getGroup());
            List<Offer> list$$0 = offerGroup$$1 .getOffers();
            // A null list is written as length -1 so the reader can restore null rather than an
            // empty list; an empty list writes 0.
            if (list$$0 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                // For example, offers [A, B, A] writes 3, then A's key and fields, then B's key
                // and fields, then A's key alone.
                parcel$$1 .writeInt(list$$0 .size());
                for (Offer offer$$0 : list$$0 ) {
                    kg.beemobile.smarter.models.Offer$$Parcelable.write(offer$$0, parcel$$1, flags, identity$$0);
                }
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public OfferGroup getParcel() {
        return offerGroup$$0;
    }

    public static OfferGroup read(Parcel parcel$$2, IdentityCollection identity$$1) {
        OfferGroup offerGroup$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OfferGroup) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            offerGroup$$3 = new OfferGroup();
            identity$$1 .put(reservation, offerGroup$$3);
            offerGroup$$3 .setGroup(parcel$$2 .readString());
            List<Offer> list$$1;
            int int$$0 = parcel$$2 .readInt();
            // Any negative count restores null, while 0 gives an empty ArrayList.
            if (int$$0 < 0) {
                list$$1 = null;
            } else {
                // The capacity is the count read. Each Offer read consumes either a bare key or a
                // full record, depending on whether Offer's read already knows the key.
                list$$1 = new ArrayList(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0 ++) {
                    Offer offer$$1;
                    offer$$1 = kg.beemobile.smarter.models.Offer$$Parcelable.read(parcel$$2, identity$$1);
                    list$$1 .add(offer$$1);
                }
            }
            // The list is set only after every element is read, so getOffers on this object stays
            // null until then.
            offerGroup$$3 .setOffers(list$$1);
        }
        return offerGroup$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static OfferGroup$$Parcelable.Creator$$8 CREATOR = new OfferGroup$$Parcelable.Creator$$8();

    public final static class Creator$$8
        implements Creator<OfferGroup$$Parcelable>
    {


        @Override
        public OfferGroup$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new OfferGroup$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public OfferGroup$$Parcelable[] newArray(int size) {
            return new OfferGroup$$Parcelable[size] ;
        }

    }

}
