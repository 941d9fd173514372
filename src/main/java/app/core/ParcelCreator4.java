/*
 * Rebuilds FirmwareRelease objects from a Parcel and allocates typed arrays of them for the
 * Parcelable machinery.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator4 implements Parcelable.Creator<FirmwareRelease> {
    @Override
    public FirmwareRelease createFromParcel(Parcel parcel) {
        // Reading is left to the FirmwareRelease constructor, which receives a null second
        // argument.
        return new FirmwareRelease(parcel, null);
    }

    @Override
    public FirmwareRelease[] newArray(int size) {
        return new FirmwareRelease[size];
    }
}
