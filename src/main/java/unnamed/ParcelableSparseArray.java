/*
 * Lets a SparseArray of Parcelable values travel in a Parcel, with CREATOR rebuilding it through
 * the constructor that takes a Parcel and a ClassLoader.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {
    public static final Creator<ParcelableSparseArray> CREATOR = new ClassLoaderCreator<ParcelableSparseArray>() {
        public ParcelableSparseArray createFromParcel(Parcel in, ClassLoader loader) {
            return new ParcelableSparseArray(in, loader);
        }

        // With no loader given, null is passed and the Parcel's default class loading applies.
        public ParcelableSparseArray createFromParcel(Parcel in) {
            return new ParcelableSparseArray(in, null);
        }

        public ParcelableSparseArray[] newArray(int size) {
            return new ParcelableSparseArray[size];
        }
    };

    public ParcelableSparseArray() {
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the count, then all keys, then all values, in index order; the Parcel constructor
     * reads them back in this same order.
     */
    public void writeToParcel(Parcel out, int flags) {
        int length = size();
        int[] keys = new int[length];
        Parcelable[] values = new Parcelable[length];
        for (int i = 0; i < length; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }
        out.writeInt(length);
        out.writeIntArray(keys);
        out.writeParcelableArray(values, flags);
    }

    public ParcelableSparseArray(Parcel in, ClassLoader loader) {
        int length = in.readInt();
        int[] keys = new int[length];
        in.readIntArray(keys);
        Parcelable[] values = in.readParcelableArray(loader);
        // Each key is put back with the value at the same position.
        for (int i = 0; i < length; i++) {
            put(keys[i], values[i]);
        }
    }
}
