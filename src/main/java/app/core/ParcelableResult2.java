/*
 * Holds a status code, a ConnectionResult and an optional payload. writeToParcel serializes them
 * through ParcelWriter2 as a framed record, and CREATOR supplies the reverse direction.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult2> CREATOR = new ParcelableResult2Creator();
    public final int statusCode;
    public final ConnectionResult status;
    public final ResponsePayload payload;

    public ParcelableResult2(int statusCode, ConnectionResult connectionResult, ResponsePayload payload) {
        this.statusCode = statusCode;
        this.status = connectionResult;
        this.payload = payload;
    }

    /**
     * Builds a result with ConnectionResult(8, null), no payload and status code 1, by way of the
     * two-argument constructor.
     */
    public ParcelableResult2(int errorCode) {
        this(new ConnectionResult(8, null), null);
    }

    public ParcelableResult2(ConnectionResult connectionResult, ResponsePayload payload) {
        // The status code defaults to 1.
        this(1, connectionResult, payload);
    }

    public final ConnectionResult getStatus() {
        return this.status;
    }

    public final ResponsePayload getPayload() {
        return this.payload;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // beginHeader's return value must reach finishHeader after the fields are written. Fields
        // are tagged 1, 2 and 3 for statusCode, status and payload.
        int someInt = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.statusCode);
        ParcelWriter2.writeParcelable(parcel, 2, this.status, i, false);
        ParcelWriter2.writeParcelable(parcel, 3, this.payload, i, false);
        ParcelWriter2.finishHeader(parcel, someInt);
    }
}
