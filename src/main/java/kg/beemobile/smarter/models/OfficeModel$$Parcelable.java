/*
 * Sends an OfficeModel through an Android Parcel as an identity key followed by four string lists:
 * office text, address, contact information and phone. Each list is prefixed by its size. Reading
 * takes the same four lists in the same order and installs them with the matching setters. Every
 * list uses the same null marker, so a null list and an empty list stay distinct after the round
 * trip. writeToParcel and createFromParcel each start their own IdentityCollection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class OfficeModel$$Parcelable
    implements Parcelable, ParcelWrapper<OfficeModel>
{

    private OfficeModel officeModel$$0;

    public OfficeModel$$Parcelable(OfficeModel officeModel$$2) {
        officeModel$$0 = officeModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(officeModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(OfficeModel officeModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(officeModel$$1);
        // Already written in this parcel, so only the key is sent and none of the four lists.
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(officeModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            // The lists follow a fixed order and read consumes them by position. Reordering these
            // blocks without reordering read would put, for example, addresses into officeText.
            List<String> list$$0 = officeModel$$1 .getOfficeText();
            if (list$$0 == null) {
                // -1 marks a null list. For example, officeText ["x", "y"] writes 2, "x", "y", and
                // an empty list writes 0 alone.
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$0 .size());
                for (String string$$0 : list$$0 ) {
                    // Elements may be null, since Parcel strings carry null.
                    parcel$$1 .writeString(string$$0);
                }
            }
            // Address follows office text with the same size-then-strings layout.
            List<String> list$$2 = officeModel$$1 .getAddress();
            if (list$$2 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$2 .size());
                for (String string$$0 : list$$2 ) {
                    parcel$$1 .writeString(string$$0);
                }
            }
            // Contact information comes third.
            List<String> list$$4 = officeModel$$1 .getContactInformation();
            if (list$$4 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$4 .size());
                for (String string$$0 : list$$4 ) {
                    parcel$$1 .writeString(string$$0);
                }
            }
            // Phone comes last; a null phone list writes -1 and nothing else.
            List<String> list$$6 = officeModel$$1 .getPhone();
            if (list$$6 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$6 .size());
                for (String string$$0 : list$$6 ) {
                    parcel$$1 .writeString(string$$0);
                }
            }
        }
    }

    public int describeContents() {
        return  0;
    }

    public OfficeModel getParcel() {
        return officeModel$$0;
    }

    public static OfficeModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        OfficeModel officeModel$$3;
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((OfficeModel) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            officeModel$$3 = new OfficeModel();
            // The new object is stored under its reserved key before any list is read.
            identity$$1 .put(reservation, officeModel$$3);
            List<String> list$$1;
            int int$$0 = parcel$$2 .readInt();
            // A negative size restores null and zero gives an empty ArrayList. For example,
            // reading 2, then "x", "y" yields a two-element list.
            if (int$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0 ++) {
                    list$$1 .add(parcel$$2 .readString());
                }
            }
            // Each list is set as soon as it is read, before the next size is consumed.
            officeModel$$3 .setOfficeText(list$$1);
            List<String> list$$3;
            int int$$1 = parcel$$2 .readInt();
            // Same decoding for address, second in the stream.
            if (int$$1 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList(int$$1);
                for (int i$$1 = 0; i$$1 < int$$1; i$$1 ++) {
                    list$$3 .add(parcel$$2 .readString());
                }
            }
            officeModel$$3 .setAddress(list$$3);
            List<String> list$$5;
            int int$$2 = parcel$$2 .readInt();
            // Contact information, third.
            if (int$$2 < 0) {
                list$$5 = null;
            } else {
                list$$5 = new ArrayList(int$$2);
                for (int i$$2 = 0; i$$2 < int$$2; i$$2 ++) {
                    list$$5 .add(parcel$$2 .readString());
                }
            }
            officeModel$$3 .setContactInformation(list$$5);
            List<String> list$$7;
            int int$$3 = parcel$$2 .readInt();
            // Phone, last; after it the parcel position sits just past this record.
            if (int$$3 < 0) {
                list$$7 = null;
            } else {
                list$$7 = new ArrayList(int$$3);
                for (int i$$3 = 0; i$$3 < int$$3; i$$3 ++) {
                    list$$7 .add(parcel$$2 .readString());
                }
            }
            officeModel$$3 .setPhone(list$$7);
        }
        return officeModel$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static OfficeModel$$Parcelable.Creator$$22 CREATOR = new OfficeModel$$Parcelable.Creator$$22();

    public final static class Creator$$22
        implements Creator<OfficeModel$$Parcelable>
    {


        @Override
        public OfficeModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            // A new collection per top-level read pairs with the one writeToParcel creates.
            return new OfficeModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public OfficeModel$$Parcelable[] newArray(int size) {
            return new OfficeModel$$Parcelable[size] ;
        }

    }

}
