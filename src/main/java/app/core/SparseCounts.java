/*
 * SparseIntArray that can be sent through a Parcel, with SparseIntArrayCreator as its CREATOR.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.SparseIntArray;

public class SparseCounts
extends SparseIntArray
implements Parcelable {
    public static final Parcelable.Creator<SparseCounts> CREATOR = new SparseIntArrayCreator();

    public SparseCounts() {
    }

    public SparseCounts(int n) {
        super(n);
    }

    /**
     * Copies each key and value pair with put, so the new array holds the same pairs in key order.
     */
    public SparseCounts(SparseIntArray sparseIntArray) {
        for (int i = 0; i < sparseIntArray.size(); ++i) {
            this.put(sparseIntArray.keyAt(i), sparseIntArray.valueAt(i));
        }
    }

    public int describeContents() {
        return 0;
    }

    /**
     * Writes the size, then the key array, then the value array, and CREATOR must read them back
     * in that order. The flags parameter is reused as the loop index, so its value is never read.
     */
    public void writeToParcel(Parcel parcel, int n) {
        int[] arrn = new int[this.size()];
        int[] arrn2 = new int[this.size()];
        for (n = 0; n < this.size(); ++n) {
            arrn[n] = this.keyAt(n);
            arrn2[n] = this.valueAt(n);
        }
        parcel.writeInt(this.size());
        parcel.writeIntArray(arrn);
        parcel.writeIntArray(arrn2);
    }
}
