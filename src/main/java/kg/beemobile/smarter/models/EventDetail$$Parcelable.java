/*
 * Flattens an EventDetail graph into an Android Parcel and rebuilds it. write emits the identity
 * key, thirteen scalar fields, then the images list, offer groups, place and social links, handing
 * each nested object to its own wrapper's static write with the same IdentityCollection, and read
 * follows that order exactly. Sharing one IdentityCollection across the graph means an object
 * reached twice is written once and read back as the same instance. isKopilka and kopilkaBonuses
 * are not written, so after a round trip they hold their defaults.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class EventDetail$$Parcelable
    implements Parcelable, ParcelWrapper<EventDetail>
{

    private EventDetail eventDetail$$0;

    public EventDetail$$Parcelable(EventDetail eventDetail$$2) {
        eventDetail$$0 = eventDetail$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(eventDetail$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(EventDetail eventDetail$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means this EventDetail was already written in this parcel, so only
        // its key goes in.
        int nextKey$$0 = identity$$0 .getKey(eventDetail$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(eventDetail$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeLong(eventDetail$$1 .getId());
            parcel$$1 .writeString(eventDetail$$1 .getTitle());
            parcel$$1 .writeString(eventDetail$$1 .getSlug());
            parcel$$1 .writeString(eventDetail$$1 .getPageUrl());
            parcel$$1 .writeDouble(eventDetail$$1 .getPrice());
            parcel$$1 .writeDouble(eventDetail$$1 .getRealPrice());
            parcel$$1 .writeInt(eventDetail$$1 .getCountPurchases());
            parcel$$1 .writeString(eventDetail$$1 .getDescription());
            parcel$$1 .writeString(eventDetail$$1 .getFeatures());
            parcel$$1 .writeString(eventDetail$$1 .getTerms());
            parcel$$1 .writeString(eventDetail$$1 .getMapType());
            // sellEnd goes through Java serialization as a Date and read casts it back; a null
            // date round-trips as null.
            parcel$$1 .writeSerializable(eventDetail$$1 .getSellEnd());
            parcel$$1 .writeString(eventDetail$$1 .getIs_favorite());
            List<EventImage> list$$0 = eventDetail$$1 .getImages();
            // A null list is marked with length -1, which differs from an empty list's 0, so read
            // can restore null instead of an empty list. For example, images set to null writes
            // -1, while images with two entries writes 2 and then two EventImage records.
            if (list$$0 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$0 .size());
                for (EventImage eventImage$$0 : list$$0 ) {
                    // Passing the shared identity lets an image that is also referenced elsewhere
                    // in the graph be written only once.
                    kg.beemobile.smarter.models.EventImage$$Parcelable.write(eventImage$$0, parcel$$1, flags, identity$$0);
                }
            }
            List<OfferGroup> list$$2 = eventDetail$$1 .getOfferGroups();
            if (list$$2 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$2 .size());
                for (OfferGroup offerGroup$$0 : list$$2 ) {
                    kg.beemobile.smarter.models.OfferGroup$$Parcelable.write(offerGroup$$0, parcel$$1, flags, identity$$0);
                }
            }
            // place is written inline between the offer groups and the social links, so read must
            // take it at the same point.
            kg.beemobile.smarter.models.PlaceCouponModel$$Parcelable.write(eventDetail$$1 .getPlace(), parcel$$1, flags, identity$$0);
            List<SocialPlace> list$$4 = eventDetail$$1 .getSocial();
            if (list$$4 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$4 .size());
                for (SocialPlace socialPlace$$0 : list$$4 ) {
                    kg.beemobile.smarter.models.SocialPlace$$Parcelable.write(socialPlace$$0, parcel$$1, flags, identity$$0);
                }
            }
        }
    }

    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return  0;
    }

    public EventDetail getParcel() {
        return eventDetail$$0;
    }

    public static EventDetail read(Parcel parcel$$2, IdentityCollection identity$$1) {
        EventDetail eventDetail$$3;
        // The key is read first, and a key seen before returns the object already built for it, so
        // shared references come back shared.
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((EventDetail) identity$$1 .get(id$$0));
        } else {
            // Reserving the key and storing the new object before reading its children lets nested
            // records that refer back to this key find it.
            int reservation = identity$$1 .reserve();
            eventDetail$$3 = new EventDetail();
            identity$$1 .put(reservation, eventDetail$$3);
            eventDetail$$3 .setId(parcel$$2 .readLong());
            eventDetail$$3 .setTitle(parcel$$2 .readString());
            eventDetail$$3 .setSlug(parcel$$2 .readString());
            eventDetail$$3 .setPageUrl(parcel$$2 .readString());
            eventDetail$$3 .setPrice(parcel$$2 .readDouble());
            eventDetail$$3 .setRealPrice(parcel$$2 .readDouble());
            eventDetail$$3 .setCountPurchases(parcel$$2 .readInt());
            eventDetail$$3 .setDescription(parcel$$2 .readString());
            eventDetail$$3 .setFeatures(parcel$$2 .readString());
            eventDetail$$3 .setTerms(parcel$$2 .readString());
            eventDetail$$3 .setMapType(parcel$$2 .readString());
            // The cast matches writeSerializable above; anything other than a Date in that slot
            // would throw ClassCastException.
            eventDetail$$3 .setSellEnd(((java.util.Date) parcel$$2 .readSerializable()));
            eventDetail$$3 .setIs_favorite(parcel$$2 .readString());
            List<EventImage> list$$1;
            int int$$0 = parcel$$2 .readInt();
            // A negative count is the -1 null marker from write, so the list stays null, while a
            // count of zero gives an empty list.
            if (int$$0 < 0) {
                list$$1 = null;
            } else {
                // The ArrayList is sized to the count read. For example, 3 gives capacity 3 and
                // three EventImage reads.
                list$$1 = new ArrayList(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0 ++) {
                    EventImage eventImage$$1;
                    eventImage$$1 = kg.beemobile.smarter.models.EventImage$$Parcelable.read(parcel$$2, identity$$1);
                    list$$1 .add(eventImage$$1);
                }
            }
            eventDetail$$3 .setImages(list$$1);
            List<OfferGroup> list$$3;
            int int$$1 = parcel$$2 .readInt();
            if (int$$1 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList(int$$1);
                for (int i$$1 = 0; i$$1 < int$$1; i$$1 ++) {
                    OfferGroup offerGroup$$1;
                    offerGroup$$1 = kg.beemobile.smarter.models.OfferGroup$$Parcelable.read(parcel$$2, identity$$1);
                    list$$3 .add(offerGroup$$1);
                }
            }
            eventDetail$$3 .setOfferGroups(list$$3);
            PlaceCouponModel placeCouponModel$$1;
            // Read at the same position write used, after the offer groups and before the social
            // links.
            placeCouponModel$$1 = kg.beemobile.smarter.models.PlaceCouponModel$$Parcelable.read(parcel$$2, identity$$1);
            eventDetail$$3 .setPlace(placeCouponModel$$1);
            List<SocialPlace> list$$5;
            int int$$2 = parcel$$2 .readInt();
            if (int$$2 < 0) {
                list$$5 = null;
            } else {
                list$$5 = new ArrayList(int$$2);
                for (int i$$2 = 0; i$$2 < int$$2; i$$2 ++) {
                    SocialPlace socialPlace$$1;
                    socialPlace$$1 = kg.beemobile.smarter.models.SocialPlace$$Parcelable.read(parcel$$2, identity$$1);
                    list$$5 .add(socialPlace$$1);
                }
            }
            eventDetail$$3 .setSocial(list$$5);
        }
        return eventDetail$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static EventDetail$$Parcelable.Creator$$10 CREATOR = new EventDetail$$Parcelable.Creator$$10();

    public final static class Creator$$10
        implements Creator<EventDetail$$Parcelable>
    {


        @Override
        public EventDetail$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level unparcel starts a new IdentityCollection, so keys from one parcel
            // never resolve against another.
            return new EventDetail$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public EventDetail$$Parcelable[] newArray(int size) {
            return new EventDetail$$Parcelable[size] ;
        }

    }

}
