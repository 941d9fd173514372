/*
 * Parcelable creator for Region2. It rebuilds an instance from a Parcel through a two-argument
 * constructor and allocates typed arrays of the requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RegionParcelCreator implements Parcelable.Creator<Region2> {
    @Override // android.os.Parcelable.Creator
    public Region2 createFromParcel(Parcel source) {
        return new Region2(source, null);
    }

    @Override // android.os.Parcelable.Creator
    public Region2[] newArray(int size) {
        return new Region2[size];
    }
}
