package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Two strings and a number sent over the binder. */
public final class ParcelRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelRecord> CREATOR = new ParcelRecordCreator();

    public final String first;
    public final String second;
    public final int value;

    public ParcelRecord(String first, String second, int value) {
        this.first = first;
        this.second = second;
        this.value = value;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.first, false);
        ParcelWriter2.writeString(parcel, 3, this.second, false);
        ParcelWriter2.writeInt(parcel, 4, this.value);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
