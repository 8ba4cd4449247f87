/*
 * Lets a PlaceCouponModel cross a Parcel together with its list of Points. The static write emits
 * an int key and, for a new instance, lat and lng as doubles followed by the points list; the
 * static read consumes exactly that order and rebuilds the object through its setters. Both pass
 * their IdentityCollection on to Points$$Parcelable, so each Points instance is keyed in the same
 * table as the place. writeToParcel and CREATOR each start a fresh table.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class PlaceCouponModel$$Parcelable
    implements Parcelable, ParcelWrapper<PlaceCouponModel>
{

    private PlaceCouponModel placeCouponModel$$0;

    public PlaceCouponModel$$Parcelable(PlaceCouponModel placeCouponModel$$2) {
        placeCouponModel$$0 = placeCouponModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(placeCouponModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Called with a table that already holds this place, it writes just the key, so a repeated
     * reference costs one int.
     */
    public static void write(PlaceCouponModel placeCouponModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(placeCouponModel$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(placeCouponModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeDouble(placeCouponModel$$1 .getLat());
            parcel$$1 .writeDouble(placeCouponModel$$1 .getLng());
            List<Points> list$$0 = placeCouponModel$$1 .getPoints();
            // A null list is marked by size -1 so read can restore null rather than an empty list;
            // an empty list writes 0 and no entries.
            if (list$$0 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$0 .size());
                for (Points points$$0 : list$$0 ) {
                    // Sharing identity$$0 means a Points object listed twice is written in full
                    // once: for [p, p] the parcel holds size 2, p's key with its three strings,
                    // then p's key alone.
                    kg.beemobile.smarter.models.Points$$Parcelable.write(points$$0, parcel$$1, flags, identity$$0);
                }
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public PlaceCouponModel getParcel() {
        return placeCouponModel$$0;
    }

    public static PlaceCouponModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        PlaceCouponModel placeCouponModel$$3;
        int id$$0 = parcel$$2 .readInt();
        // A seen id returns the stored place; a seen id that is still reserved means that object
        // is mid-build, and ParcelerRuntimeException ends the read.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((PlaceCouponModel) identity$$1 .get(id$$0));
        } else {
            // The place is put under its reservation before any field is read, so nested
            // references to its id resolve to this instance.
            int reservation = identity$$1 .reserve();
            placeCouponModel$$3 = new PlaceCouponModel();
            identity$$1 .put(reservation, placeCouponModel$$3);
            placeCouponModel$$3 .setLat(parcel$$2 .readDouble());
            placeCouponModel$$3 .setLng(parcel$$2 .readDouble());
            List<Points> list$$1;
            int int$$0 = parcel$$2 .readInt();
            // Any negative size, as written for a null list, yields null.
            if (int$$0 < 0) {
                list$$1 = null;
            } else {
                // The recorded size serves as the capacity hint; each entry is read with the
                // shared table, so the [p, p] case restores one Points instance at both positions.
                list$$1 = new ArrayList(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0 ++) {
                    Points points$$1;
                    points$$1 = kg.beemobile.smarter.models.Points$$Parcelable.read(parcel$$2, identity$$1);
                    list$$1 .add(points$$1);
                }
            }
            placeCouponModel$$3 .setPoints(list$$1);
        }
        return placeCouponModel$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static PlaceCouponModel$$Parcelable.Creator$$4 CREATOR = new PlaceCouponModel$$Parcelable.Creator$$4();

    /**
     * Unparcels with a new table, matching the fresh one writeToParcel starts with.
     */
    public final static class Creator$$4
        implements Creator<PlaceCouponModel$$Parcelable>
    {


        @Override
        public PlaceCouponModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            return new PlaceCouponModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public PlaceCouponModel$$Parcelable[] newArray(int size) {
            return new PlaceCouponModel$$Parcelable[size] ;
        }

    }

}
