/*
 * Parcelable creator for ParcelablePayload. It passes the whole parcel and a null second argument
 * to the constructor, and newArray allocates an empty typed array.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelablePayloadCreator implements Parcelable.Creator<ParcelablePayload> {
    @Override // android.os.Parcelable.Creator
    public ParcelablePayload createFromParcel(Parcel in) {
        return new ParcelablePayload(in, null);
    }

    @Override // android.os.Parcelable.Creator
    public ParcelablePayload[] newArray(int size) {
        return new ParcelablePayload[size];
    }
}
