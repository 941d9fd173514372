package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link StatusResult} from the fields that its writeToParcel wrote. */
public final class StatusResultCreator implements Parcelable.Creator<StatusResult> {
    @Override
    public final StatusResult createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int statusCode = 0;
        String message = null;
        String detail = null;
        String extra = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    statusCode = ParcelReader.readIntValue(parcel, header);
                    break;
                case 3:
                    message = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    detail = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    extra = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new StatusResult(statusCode, message, detail, extra);
    }

    @Override
    public final StatusResult[] newArray(int size) {
        return new StatusResult[size];
    }
}
