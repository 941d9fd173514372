/*
 * Rebuilds a ParcelableKey from a BeaconType ordinal and two nested parcelables read in that
 * order; an ordinal beyond BeaconType.values() throws ArrayIndexOutOfBoundsException.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemCreator implements Parcelable.Creator<ParcelableKey> {
    @Override
    public ParcelableKey createFromParcel(Parcel source) {
        return new ParcelableKey(BeaconType.values()[source.readInt()],
                source.readParcelable(ParcelableKey.class.getClassLoader()),
                source.readParcelable(ParcelableKey.class.getClassLoader()));
    }

    @Override
    public ParcelableKey[] newArray(int size) {
        return new ParcelableKey[size];
    }
}
