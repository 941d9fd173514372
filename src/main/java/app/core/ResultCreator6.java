/*
 * Rebuilds a ParcelableResult3 from a parcel. It reads where the object ends, then reads tagged
 * fields until it reaches that position: tag 1 is the result code, 2 the version, 3 the id and 4 a
 * ServiceName array. Any field missing from the parcel stays 0 or null.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator6
        implements Parcelable.Creator<ParcelableResult3> {

    @Override
    public ParcelableResult3 createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int resultCode = 0;
        ServiceName[] signatures = null;
        int id = 0;
        int version = 0;
        // Fields may come in any order; if a tag repeats, the later value overwrites the earlier
        // one.
        while (parcel.dataPosition() < end) {
            int key = ParcelReader.readInt(parcel);
            int cmd = ParcelReader.getTypeTag(key);
            switch (cmd) {
                case 1:
                    resultCode = ParcelReader.readIntValue(parcel, key);
                    break;
                case 2:
                    version = ParcelReader.readIntValue(parcel, key);
                    break;
                case 3:
                    id = ParcelReader.readIntValue(parcel, key);
                    break;
                case 4:
                    signatures =
                            ParcelReader.readParcelableArray(parcel, key, ServiceName.CREATOR);
                    break;
                // Skipping unknown tags lets a parcel that carries extra fields still be read.
                default:
                    ParcelReader.skipField(parcel, key);
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableResult3(resultCode, version, id, signatures);
    }

    @Override
    public ParcelableResult3[] newArray(int size) {
        return new ParcelableResult3[size];
    }
}
