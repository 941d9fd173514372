/*
 * Rebuilds an ErrorResult3 from a Parcel by reading tagged fields until the recorded end. Tag 1 is
 * an int, tag 2 a string, and tags 3 and 4 are nested PendingIntent and ConnectionResult
 * parcelables. Tag 1000 is the version code, and unknown tags are skipped. Absent fields keep 0 or
 * null, and the constructor takes them in version, int, string, intent, result order.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ErrorResultCreator implements Parcelable.Creator<ErrorResult3> {
    @Override
    public final ErrorResult3[] newArray(int i) {
        return new ErrorResult3[i];
    }

    @Override
    public final ErrorResult3 createFromParcel(Parcel parcel) {
        int readObjectEnd = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        int i = 0;
        PendingIntent pendingIntent = null;
        ConnectionResult connectionOutcome = null;
        String str = null;
        // The order of fields in the parcel does not matter, and a duplicated tag keeps its last
        // value.
        while (parcel.dataPosition() < readObjectEnd) {
            int readInt = ParcelReader.readInt(parcel);
            int typeTag = ParcelReader.getTypeTag(readInt);
            if (typeTag == 1) {
                i = ParcelReader.readIntValue(parcel, readInt);
            } else if (typeTag == 2) {
                str = ParcelReader.readString(parcel, readInt);
            } else if (typeTag == 3) {
                pendingIntent = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
            } else if (typeTag == 4) {
                connectionOutcome = ParcelReader.readParcelable(parcel, readInt, ConnectionResult.CREATOR);
            } else if (typeTag != 1000) {
                ParcelReader.skipField(parcel, readInt);
            } else {
                versionCode = ParcelReader.readIntValue(parcel, readInt);
            }
        }
        // Confirms the read ended exactly at the object's end offset.
        ParcelReader.assertAtPosition(parcel, readObjectEnd);
        return new ErrorResult3(versionCode, i, str, pendingIntent, connectionOutcome);
    }
}
