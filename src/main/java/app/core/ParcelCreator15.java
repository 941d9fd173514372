/*
 * A Parcelable creator that rebuilds OpenEvent objects from a Parcel and allocates OpenEvent
 * arrays of the requested length.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelCreator15 implements Parcelable.Creator<OpenEvent>
{
    @Override
    public OpenEvent createFromParcel(final Parcel parcel) {
        return new OpenEvent(parcel);
    }
    
    @Override
    public OpenEvent[] newArray(final int n) {
        return new OpenEvent[n];
    }
}
