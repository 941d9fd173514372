/*
 * A Creator that the Parcelable framework uses to rebuild a ParcelableState from a Parcel;
 * newArray returns an array whose slots all start null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStateCreator implements Parcelable.Creator<ParcelableState> {
    @Override // android.os.Parcelable.Creator
    public ParcelableState createFromParcel(Parcel in) {
        return new ParcelableState(in);
    }

    @Override // android.os.Parcelable.Creator
    public ParcelableState[] newArray(int size) {
        return new ParcelableState[size];
    }
}
