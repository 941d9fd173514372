/*
 * Rebuilds a ParcelableBooleanArray from a parcel that holds a count, then an int array of keys,
 * then a boolean array of values, which are paired by index.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creator for {@link ParcelableBooleanArray}.
 */
public class SparseBooleanArrayCreator implements Parcelable.Creator<ParcelableBooleanArray> {

    @Override
    public ParcelableBooleanArray createFromParcel(Parcel source) {
        // The parcel must hold arrays of exactly this length in this order, because readIntArray
        // and readBooleanArray throw on a length mismatch.
        final int size = source.readInt();
        final ParcelableBooleanArray map = new ParcelableBooleanArray(size);
        final int[] keys = new int[size];
        final boolean[] values = new boolean[size];

        source.readIntArray(keys);
        source.readBooleanArray(values);

        // Keys go in parcel order, so a repeated key keeps its last value.
        for (int i = 0; i < size; ++i) {
            map.put(keys[i], values[i]);
        }

        return map;
    }

    @Override
    public ParcelableBooleanArray[] newArray(int size) {
        return new ParcelableBooleanArray[size];
    }
}
