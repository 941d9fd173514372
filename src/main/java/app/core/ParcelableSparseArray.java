/*
 * SparseArray of Parcelables that writes itself to a parcel as a size, a key array and a value
 * array. The two-argument constructor reads them back in that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseArray;

public class ParcelableSparseArray extends SparseArray<Parcelable> implements Parcelable {

    /**
     * Static factory that Parcel uses to rebuild instances of this class.
     */
    public static final Creator<ParcelableSparseArray> CREATOR = new ParcelCreator5();

    public ParcelableSparseArray() {
        super();
    }

    public ParcelableSparseArray(Parcel parcel, ClassLoader loader) {
        super();

        final int size = parcel.readInt();

        final int[] keys = new int[size];
        // readIntArray needs an array the same length as the one written, which is why the size
        // comes first.
        parcel.readIntArray(keys);

        final Parcelable[] values = parcel.readParcelableArray(loader);

        // Keys and values are paired by index. A values array shorter than size would throw here.
        for (int i = 0; i < size; i++) {
            put(keys[i], values[i]);
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Keys and values are copied by index, so their positions match when they are read back.
        final int size = size();
        final int[] keys = new int[size];
        final Parcelable[] values = new Parcelable[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        parcel.writeParcelableArray(values, flags);
    }
}
