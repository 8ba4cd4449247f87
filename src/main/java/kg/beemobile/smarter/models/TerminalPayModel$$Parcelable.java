/*
 * Wraps a TerminalPayModel for an Android Parcel: four lists, two strings, a nested office and two
 * ids are written and read back in the same order. Each nested element is handed to its own type's
 * write or read together with the same IdentityCollection. This keeps keys unique across the whole
 * object graph and lets a repeated instance be referenced instead of copied. The order in write
 * and read must match field for field, because reordering either side misaligns every value after
 * it. writeToParcel and CREATOR start each pass with a new IdentityCollection.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class TerminalPayModel$$Parcelable
    implements Parcelable, ParcelWrapper<TerminalPayModel>
{

    /**
     * The wrapped model that writeToParcel serializes and getParcel returns.
     */
    private TerminalPayModel terminalPayModel$$0;

    public TerminalPayModel$$Parcelable(TerminalPayModel terminalPayModel$$2) {
        terminalPayModel$$0 = terminalPayModel$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(terminalPayModel$$0, parcel$$0, flags, new IdentityCollection());
    }

    /**
     * Emits the key, then, for a new instance, each list as a count followed by its elements, or
     * -1 when the list is null. An empty list writes 0 with no elements, so it reads back as an
     * empty list rather than null. For example, two wallets give the int 2 followed by two wallet
     * records.
     */
    public static void write(TerminalPayModel terminalPayModel$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        int nextKey$$0 = identity$$0 .getKey(terminalPayModel$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(terminalPayModel$$1);
            parcel$$1 .writeInt(nextKey$$0);
            List<OnlineWallet> list$$0 = terminalPayModel$$1 .getOnlineWallets();
            if (list$$0 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$0 .size());
                for (OnlineWallet onlineWallet$$0 : list$$0 ) {
                    // Passing the shared identity collection lets the element writer register this
                    // wallet in the same key space as its parent.
                    kg.beemobile.smarter.models.OnlineWallet$$Parcelable.write(onlineWallet$$0, parcel$$1, flags, identity$$0);
                }
            }
            List<OsmpModel> list$$1 = terminalPayModel$$1 .getOsmp();
            if (list$$1 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$1 .size());
                for (OsmpModel osmpModel$$0 : list$$1 ) {
                    kg.beemobile.smarter.models.OsmpModel$$Parcelable.write(osmpModel$$0, parcel$$1, flags, identity$$0);
                }
            }
            List<InternetBanking> list$$2 = terminalPayModel$$1 .getInternetBanking();
            if (list$$2 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$2 .size());
                for (InternetBanking internetBanking$$0 : list$$2 ) {
                    kg.beemobile.smarter.models.InternetBanking$$Parcelable.write(internetBanking$$0, parcel$$1, flags, identity$$0);
                }
            }
            List<BankModel> list$$3 = terminalPayModel$$1 .getBanks();
            if (list$$3 == null) {
                parcel$$1 .writeInt(-1);
            } else {
                parcel$$1 .writeInt(list$$3 .size());
                for (BankModel bankModel$$0 : list$$3 ) {
                    kg.beemobile.smarter.models.BankModel$$Parcelable.write(bankModel$$0, parcel$$1, flags, identity$$0);
                }
            }
            parcel$$1 .writeString(terminalPayModel$$1 .getSuccessUrl());
            parcel$$1 .writeString(terminalPayModel$$1 .getFailUrl());
            // The office is written inline after the two URLs, so read must call the OfficeModel
            // reader at exactly that point.
            kg.beemobile.smarter.models.OfficeModel$$Parcelable.write(terminalPayModel$$1 .getOffice(), parcel$$1, flags, identity$$0);
            // Both ids are longs, written last and read last.
            parcel$$1 .writeLong(terminalPayModel$$1 .getPayId());
            parcel$$1 .writeLong(terminalPayModel$$1 .getDepositPayId());
        }
    }

    public int describeContents() {
        return  0;
    }

    public TerminalPayModel getParcel() {
        return terminalPayModel$$0;
    }

    /**
     * Mirrors write. A known key returns the existing instance, and a key that is reserved but not
     * yet filled signals a construction loop. Otherwise a new model is registered before its
     * contents are read, so nested references to it resolve.
     */
    public static TerminalPayModel read(Parcel parcel$$2, IdentityCollection identity$$1) {
        int id$$0 = parcel$$2 .readInt();
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((TerminalPayModel) identity$$1 .get(id$$0));
        } else {
            int reservation = identity$$1 .reserve();
            TerminalPayModel terminalPayModel$$3 = new TerminalPayModel();
            identity$$1 .put(reservation, terminalPayModel$$3);
            List<OnlineWallet> list$$1;
            // A negative count restores null; zero or more builds an ArrayList sized to the count
            // and fills it by reading that many wallets.
            int int$$0 = parcel$$2 .readInt();
            if (int$$0 < 0) {
                list$$1 = null;
            } else {
                list$$1 = new ArrayList(int$$0);
                for (int i$$0 = 0; i$$0 < int$$0; i$$0 ++) {
                    OnlineWallet onlineWallet$$1;
                    onlineWallet$$1 = kg.beemobile.smarter.models.OnlineWallet$$Parcelable.read(parcel$$2, identity$$1);
                    list$$1 .add(onlineWallet$$1);
                }
            }
            terminalPayModel$$3 .setOnlineWallets(list$$1);
            List<OsmpModel> list$$2;
            // Same count-then-elements scheme, applied to the osmp list.
            int int$$1 = parcel$$2 .readInt();
            if (int$$1 < 0) {
                list$$2 = null;
            } else {
                list$$2 = new ArrayList(int$$1);
                for (int i$$1 = 0; i$$1 < int$$1; i$$1 ++) {
                    OsmpModel osmpModel$$1;
                    osmpModel$$1 = kg.beemobile.smarter.models.OsmpModel$$Parcelable.read(parcel$$2, identity$$1);
                    list$$2 .add(osmpModel$$1);
                }
            }
            terminalPayModel$$3 .setOsmp(list$$2);
            List<InternetBanking> list$$3;
            // Same scheme, applied to the internet banking entries.
            int int$$2 = parcel$$2 .readInt();
            if (int$$2 < 0) {
                list$$3 = null;
            } else {
                list$$3 = new ArrayList(int$$2);
                for (int i$$2 = 0; i$$2 < int$$2; i$$2 ++) {
                    InternetBanking internetBanking$$1;
                    internetBanking$$1 = kg.beemobile.smarter.models.InternetBanking$$Parcelable.read(parcel$$2, identity$$1);
                    list$$3 .add(internetBanking$$1);
                }
            }
            terminalPayModel$$3 .setInternetBanking(list$$3);
            List<BankModel> list$$4;
            // Same scheme, applied to banks, the last of the four lists.
            int int$$3 = parcel$$2 .readInt();
            if (int$$3 < 0) {
                list$$4 = null;
            } else {
                list$$4 = new ArrayList(int$$3);
                for (int i$$3 = 0; i$$3 < int$$3; i$$3 ++) {
                    BankModel bankModel$$1;
                    bankModel$$1 = kg.beemobile.smarter.models.BankModel$$Parcelable.read(parcel$$2, identity$$1);
                    list$$4 .add(bankModel$$1);
                }
            }
            terminalPayModel$$3 .setBanks(list$$4);
            terminalPayModel$$3 .setSuccessUrl(parcel$$2 .readString());
            terminalPayModel$$3 .setFailUrl(parcel$$2 .readString());
            OfficeModel officeModel$$1;
            // Read with the shared identity collection, so the office reader can resolve keys
            // already seen earlier in this parcel.
            officeModel$$1 = kg.beemobile.smarter.models.OfficeModel$$Parcelable.read(parcel$$2, identity$$1);
            terminalPayModel$$3 .setOffice(officeModel$$1);
            terminalPayModel$$3 .setPayId(parcel$$2 .readLong());
            terminalPayModel$$3 .setDepositPayId(parcel$$2 .readLong());
            return terminalPayModel$$3;
        }
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static TerminalPayModel$$Parcelable.Creator$$6 CREATOR = new TerminalPayModel$$Parcelable.Creator$$6();

    public final static class Creator$$6
        implements Creator<TerminalPayModel$$Parcelable>
    {


        @Override
        public TerminalPayModel$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each top-level read uses its own IdentityCollection, matching the fresh one that
            // writeToParcel creates.
            return new TerminalPayModel$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public TerminalPayModel$$Parcelable[] newArray(int size) {
            return new TerminalPayModel$$Parcelable[size] ;
        }

    }

}
