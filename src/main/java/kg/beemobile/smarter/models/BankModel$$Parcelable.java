/*
 * Moves a BankModel through an Android Parcel using Parceler's wrapper. write stores an int
 * identity key and, only for an instance not seen before in this parcel, its name, icon and
 * position as three strings. read takes the key and then the same three strings in that order.
 * CREATOR unwraps with a fresh IdentityCollection, so identity is tracked per parcel, and the
 * field order in write and read must stay matched.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class BankModel$$Parcelable
    implements Parcelable, ParcelWrapper<BankModel>
{

    private BankModel bankModel$$0;

    public BankModel$$Parcelable(BankModel bankModel$$2) {
        bankModel$$0 = bankModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(bankModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(BankModel bankModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means this instance was already written to this parcel, so only the
        // key is written and the fields are not repeated.
        int nextKey$$0 = identity$$0 .getKey(bankModel$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(bankModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(bankModel$$1 .getName());
            parcel$$1 .writeString(bankModel$$1 .getIcon());
            parcel$$1 .writeString(bankModel$$1 .getPosition());
        }
    }

    public int describeContents() {
        // Returns 0 because no file descriptors are carried.
        return  0;
    }

    public BankModel getParcel() {
        return bankModel$$0;
    }

    public static BankModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        BankModel bankModel$$3;
        int id$$0 = parcel$$2 .readInt();
        // A known id returns the object already built in this read, while an id that is still only
        // reserved throws because its object is not ready.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((BankModel) identity$$1 .get(id$$0));
        } else {
            // The new object is registered under its reserved key before its strings are read.
            int reservation = identity$$1 .reserve();
            bankModel$$3 = new BankModel();
            identity$$1 .put(reservation, bankModel$$3);
            bankModel$$3 .setName(parcel$$2 .readString());
            bankModel$$3 .setIcon(parcel$$2 .readString());
            bankModel$$3 .setPosition(parcel$$2 .readString());
        }
        return bankModel$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static BankModel$$Parcelable.Creator$$21 CREATOR = new BankModel$$Parcelable.Creator$$21();

    public final static class Creator$$21
        implements Creator<BankModel$$Parcelable>
    {


        @Override
        public BankModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Starting a new IdentityCollection keeps keys from different parcels apart.
            return new BankModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public BankModel$$Parcelable[] newArray(int size) {
            return new BankModel$$Parcelable[size] ;
        }

    }

}
