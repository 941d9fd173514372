package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableRecordCreator2 implements Parcelable.Creator<ParcelableRecord> {
    @Override // android.os.Parcelable.Creator
    public ParcelableRecord createFromParcel(Parcel in) {
        return ParcelableRecord.CREATOR.createFromParcel(in);
    }

    @Override // android.os.Parcelable.Creator
    public ParcelableRecord[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
