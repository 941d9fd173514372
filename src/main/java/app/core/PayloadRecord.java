package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** A versioned wrapper of an {@link AccountRequest} sent over the binder. */
public final class PayloadRecord extends AbstractSafeParcelable {
    public static final Parcelable.Creator<PayloadRecord> CREATOR = new DstParcelableCreator();

    public final int versionCode;
    public final AccountRequest request;

    public PayloadRecord(int versionCode, AccountRequest request) {
        this.versionCode = versionCode;
        this.request = request;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.versionCode);
        ParcelWriter2.writeParcelable(parcel, 2, this.request, flags, false);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
