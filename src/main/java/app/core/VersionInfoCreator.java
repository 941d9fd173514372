/*
 * A Parcelable.Creator that rebuilds VersionInfo through its Parcel constructor. Its array factory
 * returns arrays of the requested size whose elements are all null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class VersionInfoCreator implements Parcelable.Creator<VersionInfo> {
    @Override
    public VersionInfo createFromParcel(Parcel value) {
        return new VersionInfo(value);
    }

    @Override
    public VersionInfo[] newArray(int value) {
        return new VersionInfo[value];
    }
}
