/*
 * Rebuilds Measurement2 objects from a Parcel by reading an int, a double and two longs in that
 * order. That order must match the order used when writing.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class Measurement2Creator implements Parcelable.Creator<Measurement2> {
    @Override // android.os.Parcelable.Creator
    public Measurement2 createFromParcel(Parcel parcel) {
        return new Measurement2(parcel.readInt(), parcel.readDouble(), parcel.readLong(), parcel.readLong());
    }

    @Override // android.os.Parcelable.Creator
    public Measurement2[] newArray(int i) {
        return new Measurement2[i];
    }
}
