package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link BleReading} from the fields that its writeToParcel wrote. */
public final class BleReadingCreator implements Parcelable.Creator<BleReading> {
    @Override
    public final BleReading createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int status = 0;
        int code = 0;
        int mode = 0;
        int count = 0;
        float value = 0.0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    status = ParcelReader.readIntValue(parcel, header);
                    break;
                case 3:
                    code = ParcelReader.readIntValue(parcel, header);
                    break;
                case 4:
                    mode = ParcelReader.readIntValue(parcel, header);
                    break;
                case 5:
                    count = ParcelReader.readIntValue(parcel, header);
                    break;
                case 6:
                    value = ParcelReader.readFloat(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new BleReading(status, code, mode, count, value);
    }

    @Override
    public final BleReading[] newArray(int size) {
        return new BleReading[size];
    }
}
