/*
 * Parcelable creator that rebuilds a DeviceConfig2 by passing the parcel to its parcel
 * constructor, and allocates empty DeviceConfig2 arrays of a requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceConfigCreator implements Parcelable.Creator<DeviceConfig2> {
    @Override
    public DeviceConfig2 createFromParcel(Parcel parcel) {
        return new DeviceConfig2(parcel);
    }

    @Override
    public DeviceConfig2[] newArray(int i) {
        return new DeviceConfig2[i];
    }
}
