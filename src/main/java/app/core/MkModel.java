package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Two strings sent over the binder. */
public final class MkModel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<MkModel> CREATOR = new MkCreator();

    public final String first;
    public final String second;

    public MkModel(String first, String second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeString(parcel, 2, this.first, false);
        ParcelWriter2.writeString(parcel, 3, this.second, false);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
