package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ParcelableConfig} from the fields that its writeToParcel wrote. */
public final class ParcelableConfigCreator implements Parcelable.Creator<ParcelableConfig> {
    @Override
    public final ParcelableConfig createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        SettingsParcel[] settings = null;
        BleReading first = null;
        BleReading second = null;
        BleReading third = null;
        String label = null;
        float weight = 0.0f;
        String tag = null;
        int level = 0;
        boolean enabled = false;
        int primary = 0;
        int secondary = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    settings = ParcelReader.readParcelableArray(parcel, header, SettingsParcel.CREATOR);
                    break;
                case 3:
                    first = ParcelReader.readParcelable(parcel, header, BleReading.CREATOR);
                    break;
                case 4:
                    second = ParcelReader.readParcelable(parcel, header, BleReading.CREATOR);
                    break;
                case 5:
                    third = ParcelReader.readParcelable(parcel, header, BleReading.CREATOR);
                    break;
                case 6:
                    label = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    weight = ParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    tag = ParcelReader.readString(parcel, header);
                    break;
                case 9:
                    level = ParcelReader.readIntValue(parcel, header);
                    break;
                case 10:
                    enabled = ParcelReader.readBoolean(parcel, header);
                    break;
                case 11:
                    primary = ParcelReader.readIntValue(parcel, header);
                    break;
                case 12:
                    secondary = ParcelReader.readIntValue(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableConfig(settings, first, second, third, label, weight, tag, level, enabled, primary, secondary);
    }

    @Override
    public final ParcelableConfig[] newArray(int size) {
        return new ParcelableConfig[size];
    }
}
