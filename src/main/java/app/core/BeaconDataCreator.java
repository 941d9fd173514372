package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes scan results from parcels.
 */
public final class BeaconDataCreator implements Parcelable.Creator<BeaconData> {

    @Override
    public BeaconData createFromParcel(Parcel source) {
        return new BeaconData(source, this);
    }

    @Override
    public BeaconData[] newArray(int size) {
        return new BeaconData[size];
    }
}
