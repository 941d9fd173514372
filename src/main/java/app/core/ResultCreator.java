/*
 * Rebuilds a ConnectionResult from a parcel written as tagged fields. It reads the object's end
 * position, then loops over field headers and dispatches on each tag: 1 to versionCode, 2 to
 * errorCode, 3 to a PendingIntent and 4 to the message, skipping any other tag. Fields that never
 * appear keep 0 or null, and the final check ties the read position to the recorded end.
 */
package app.core;

import android.app.PendingIntent;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int errorCode = 0;
        PendingIntent readParcelable = null;
        int versionCode = 0;
        String errorMessage = null;
        while (parcel.dataPosition() < end) {
            int readInt = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(readInt)) {
                case 1:
                    versionCode = ParcelReader.readIntValue(parcel, readInt);
                    break;
                case 2:
                    errorCode = ParcelReader.readIntValue(parcel, readInt);
                    break;
                case 3:
                    readParcelable = ParcelReader.readParcelable(parcel, readInt, PendingIntent.CREATOR);
                    break;
                case 4:
                    errorMessage = ParcelReader.readString(parcel, readInt);
                    break;
                default:
                    ParcelReader.skipField(parcel, readInt);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ConnectionResult(versionCode, errorCode, readParcelable, errorMessage);
    }

    @Override
    public final Object[] newArray(int i) {
        return new ConnectionResult[i];
    }
}
