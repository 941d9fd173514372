package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseBooleanArray;

/**
 * A sparse map of ints to booleans that can be written to a parcel: its size, then its keys, then its values.
 */
public class ParcelableBooleanArray extends SparseBooleanArray implements Parcelable {

    public static final Creator<ParcelableBooleanArray> CREATOR = new SparseBooleanArrayCreator();

    public ParcelableBooleanArray(int initialCapacity) {
        super(initialCapacity);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        final int size = size();
        final int[] keys = new int[size];
        final boolean[] values = new boolean[size];
        for (int i = 0; i < size; i++) {
            keys[i] = keyAt(i);
            values[i] = valueAt(i);
        }

        parcel.writeInt(size);
        parcel.writeIntArray(keys);
        parcel.writeBooleanArray(values);
    }
}
