/*
 * Parcelable creator for ParcelableSession. It rebuilds a session from a parcel through the
 * two-argument constructor, with null as the second argument, and allocates arrays of the
 * requested size.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ItemParcelCreator implements Parcelable.Creator<ParcelableSession> {
    @Override // android.os.Parcelable.Creator
    public ParcelableSession createFromParcel(Parcel parcel) {
        return new ParcelableSession(parcel, null);
    }

    @Override // android.os.Parcelable.Creator
    public ParcelableSession[] newArray(int i) {
        return new ParcelableSession[i];
    }
}
