package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Makes found devices from parcels.
 */
public final class ParcelableRequestCreator implements Parcelable.Creator<ParcelableRequest> {

    @Override
    public ParcelableRequest createFromParcel(Parcel source) {
        return new ParcelableRequest(source);
    }

    @Override
    public ParcelableRequest[] newArray(int size) {
        return new ParcelableRequest[size];
    }
}
