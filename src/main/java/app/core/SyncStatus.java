package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** The options that a detector is opened with: the formats code and a flag, as {@link StatusCreator} reads them. */
public final class SyncStatus extends AbstractSafeParcelable {
    public static final Parcelable.Creator<SyncStatus> CREATOR = new StatusCreator();

    public int code;
    public boolean flag;

    public SyncStatus() {
    }

    public SyncStatus(int code, boolean flag) {
        this.code = code;
        this.flag = flag;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int start = ParcelWriter2.beginObjectHeader(dest);
        ParcelWriter2.writeInt(dest, 2, code);
        ParcelWriter2.writeBoolean(dest, 3, flag);
        ParcelWriter2.finishObjectHeader(dest, start);
    }
}
