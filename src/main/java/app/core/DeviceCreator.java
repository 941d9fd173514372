/*
 * Parcelable creator that rebuilds DeviceOrientationData from a Parcel through its Parcel
 * constructor and allocates typed arrays of the requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class DeviceCreator implements Parcelable.Creator<DeviceOrientationData> {
    @Override
    public DeviceOrientationData createFromParcel(Parcel source) {
        return new DeviceOrientationData(source);
    }

    @Override
    public DeviceOrientationData[] newArray(int size) {
        return new DeviceOrientationData[size];
    }
}
