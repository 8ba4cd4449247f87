/*
 * Moves a CategoryChild through an Android Parcel using Parceler's wrapper. write puts the
 * identity key and, for an instance not seen before in this parcel, title then slug, and read
 * takes the key and the two strings in the same order. activeEvents is not written, so a copy read
 * back has it null. CREATOR unwraps with a fresh IdentityCollection for each parcel.
 */
package kg.beemobile.smarter.models;

import android.os.Parcel;
import android.os.Parcelable;

import org.parceler.IdentityCollection;
import org.parceler.ParcelWrapper;
import org.parceler.ParcelerRuntimeException;

public class CategoryChild$$Parcelable
    implements Parcelable, ParcelWrapper<CategoryChild>
{

    private CategoryChild categoryChild$$0;

    public CategoryChild$$Parcelable(CategoryChild categoryChild$$2) {
        categoryChild$$0 = categoryChild$$2;
    }

    public void writeToParcel(Parcel parcel$$0, int flags) {
        write(categoryChild$$0, parcel$$0, flags, new IdentityCollection());
    }

    public static void write(CategoryChild categoryChild$$1, Parcel parcel$$1, int flags, IdentityCollection identity$$0) {
        // A key other than -1 means the object was already written here, so only the key is
        // emitted.
        int nextKey$$0 = identity$$0 .getKey(categoryChild$$1);
        if (nextKey$$0 != -1) {
            parcel$$1 .writeInt(nextKey$$0);
        } else {
            nextKey$$0 = identity$$0 .put(categoryChild$$1);
            parcel$$1 .writeInt(nextKey$$0);
            parcel$$1 .writeString(categoryChild$$1 .getTitle());
            parcel$$1 .writeString(categoryChild$$1 .getSlug());
        }
    }

    public int describeContents() {
        return  0;
    }

    public CategoryChild getParcel() {
        return categoryChild$$0;
    }

    public static CategoryChild read(Parcel parcel$$2, IdentityCollection identity$$1) {
        CategoryChild categoryChild$$3;
        int id$$0 = parcel$$2 .readInt();
        // A seen id returns the earlier object, and an id that is still only reserved throws
        // because that object is not built yet.
        if (identity$$1 .containsKey(id$$0)) {
            if (identity$$1 .isReserved(id$$0)) {
                throw new ParcelerRuntimeException("An instance loop was detected whild building Parcelable and deseralization cannot continue.  This error is most likely due to using @ParcelConstructor or @ParcelFactory.");
            }
            return ((CategoryChild) identity$$1 .get(id$$0));
        } else {
            // The new object is registered under its reserved key before its strings are read.
            int reservation = identity$$1 .reserve();
            categoryChild$$3 = new CategoryChild();
            identity$$1 .put(reservation, categoryChild$$3);
            categoryChild$$3 .setTitle(parcel$$2 .readString());
            categoryChild$$3 .setSlug(parcel$$2 .readString());
        }
        return categoryChild$$3;
    }

    @SuppressWarnings("UnusedDeclaration")
    public final static CategoryChild$$Parcelable.Creator$$23 CREATOR = new CategoryChild$$Parcelable.Creator$$23();

    public final static class Creator$$23
        implements Creator<CategoryChild$$Parcelable>
    {


        @Override
        public CategoryChild$$Parcelable createFromParcel(Parcel parcel$$4) {
            // Each unparcel starts a new IdentityCollection, so keys from one parcel never resolve
            // against another.
            return new CategoryChild$$Parcelable(read(parcel$$4, new IdentityCollection()));
        }

        @Override
        public CategoryChild$$Parcelable[] newArray(int size) {
            return new CategoryChild$$Parcelable[size] ;
        }

    }

}
