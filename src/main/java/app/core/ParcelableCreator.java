/*
 * Parcelable.Creator for ScanConfig. It rebuilds an object from a Parcel through ScanConfig's
 * two-argument constructor, with null as the second argument, and allocates typed arrays of the
 * requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableCreator implements Parcelable.Creator<ScanConfig> {
    @Override
    public ScanConfig[] newArray(int i) {
        return new ScanConfig[i];
    }

    @Override
    public ScanConfig createFromParcel(Parcel parcel) {
        return new ScanConfig(parcel, null);
    }
}
