/*
 * Parcelable creator that rebuilds a SparseCounts from a parcel holding a count, then two int
 * arrays of that length, putting each index-matched pair in order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class SparseIntArrayCreator implements Parcelable.Creator<SparseCounts>
{
    @Override
    public SparseCounts createFromParcel(final Parcel parcel) {
        final int int1 = parcel.readInt();
        final SparseCounts sparseCounts = new SparseCounts(int1);
        final int[] array = new int[int1];
        final int[] array2 = new int[int1];
        // Parcel.readIntArray requires the stored array length to equal int1, or it throws.
        parcel.readIntArray(array);
        parcel.readIntArray(array2);
        for (int i = 0; i < int1; ++i) {
            sparseCounts.put(array[i], array2[i]);
        }
        return sparseCounts;
    }
    
    @Override
    public SparseCounts[] newArray(final int n) {
        return new SparseCounts[n];
    }
}
