/*
 * Rebuilds FirmwareInfo objects from a Parcel through its two-argument constructor, passing null
 * as the second argument, and creates sized arrays of them.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class FirmwareInfoCreator implements Parcelable.Creator<FirmwareInfo> {
    @Override // android.os.Parcelable.Creator
    public FirmwareInfo createFromParcel(Parcel parcel) {
        return new FirmwareInfo(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public FirmwareInfo[] newArray(int i) {
        return new FirmwareInfo[i];
    }
}
