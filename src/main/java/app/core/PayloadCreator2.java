package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ConfigParcelable} from the fields that its writeToParcel wrote. */
public final class PayloadCreator2 implements Parcelable.Creator<ConfigParcelable> {
    @Override
    public final ConfigParcelable createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        boolean firstFlag = false;
        boolean secondFlag = false;
        int firstValue = 0;
        int secondValue = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    version = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    firstFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 3:
                    secondFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    firstValue = ParcelReader.readIntValue(parcel, header);
                    break;
                case 5:
                    secondValue = ParcelReader.readIntValue(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ConfigParcelable(version, firstFlag, secondFlag, firstValue, secondValue);
    }

    @Override
    public final ConfigParcelable[] newArray(int size) {
        return new ConfigParcelable[size];
    }
}
