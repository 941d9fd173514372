/*
 * Parcelable holder for a version number and a ParcelableSparseArray payload, written and read in
 * that order.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableState implements Parcelable {

    public int version;
    public ParcelableSparseArray payload;

    public ParcelableState() {
    }

    /**
     * Reads must mirror writeToParcel, taking the int first and then the payload, which is
     * resolved with this class's class loader.
     */
    public ParcelableState(Parcel source) {
        version = source.readInt();
        payload = source.readParcelable(getClass().getClassLoader());
    }

    public static final Creator<ParcelableState> CREATOR = new ParcelableStateCreator();

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The payload is written with flags 0; Parcel.writeParcelable accepts a null payload.
        dest.writeInt(version);
        dest.writeParcelable(payload, 0);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
