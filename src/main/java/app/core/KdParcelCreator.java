/*
 * Rebuilds a LongPair from a Parcel by reading two longs, first argument first, so the writer must
 * use that same order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class KdParcelCreator implements Parcelable.Creator<LongPair> {
    @Override
    public LongPair createFromParcel(Parcel parcel) {
        long readLong = parcel.readLong();
        return new LongPair(readLong, parcel.readLong());
    }

    @Override
    public LongPair[] newArray(int i) {
        return new LongPair[i];
    }
}
