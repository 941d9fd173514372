package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link BeaconDevice} back from a parcel. */
public final class BeaconDeviceCreator implements Parcelable.Creator<BeaconDevice> {

    @Override
    public BeaconDevice createFromParcel(Parcel source) {
        return new BeaconDevice(source);
    }

    @Override
    public BeaconDevice[] newArray(int size) {
        return new BeaconDevice[size];
    }
}
