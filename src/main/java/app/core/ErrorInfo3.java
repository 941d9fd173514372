package app.core;

import android.os.Parcel;

/** The answer of the sign-in service to a consent record; the client reads nothing from it. */
public final class ErrorInfo3 extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
