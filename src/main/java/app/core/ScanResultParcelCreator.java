package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ScanResultParcel} back from a parcel. */
public final class ScanResultParcelCreator implements Parcelable.Creator<ScanResultParcel> {

    @Override
    public ScanResultParcel createFromParcel(Parcel source) {
        return new ScanResultParcel(source);
    }

    @Override
    public ScanResultParcel[] newArray(int size) {
        return new ScanResultParcel[size];
    }
}
