/*
 * Carries a status code and three strings across a Parcel. writeToParcel opens an object header,
 * writes the fields under ids 2 to 5, then closes the header with the position it got back.
 * CREATOR rebuilds instances, so its reading must use the same ids.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class StatusResult extends AbstractSafeParcelable {

    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public int statusCode;
    public String message;
    public String detail;
    public String extra;

    public static final Parcelable.Creator<StatusResult> CREATOR = new StatusResultCreator();

    public StatusResult() {
    }

    public StatusResult(int statusCode, String message, String detail, String extra) {
        this.statusCode = statusCode;
        this.message = message;
        this.detail = detail;
        this.extra = extra;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
      // The returned position must be passed to finishObjectHeader, and every field has to be
      // written between the two calls.
      int dataPosition = ParcelWriter2.beginObjectHeader(parcel);
      ParcelWriter2.writeInt(parcel, 2, this.statusCode);
      ParcelWriter2.writeString(parcel, 3, this.message, false);
      ParcelWriter2.writeString(parcel, 4, this.detail, false);
      ParcelWriter2.writeString(parcel, 5, this.extra, false);
      ParcelWriter2.finishObjectHeader(parcel, dataPosition);
    }
}
