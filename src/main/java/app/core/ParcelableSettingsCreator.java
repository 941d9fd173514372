package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ParcelableSettings} from the fields that its writeToParcel wrote. */
public final class ParcelableSettingsCreator implements Parcelable.Creator<ParcelableSettings> {
    @Override
    public final ParcelableSettings createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        int flags = 0;
        float minX = 0.0f;
        float minY = 0.0f;
        float maxX = 0.0f;
        float maxY = 0.0f;
        float angle = 0.0f;
        float weight = 0.0f;
        ResultState[] points = null;
        float scale = 0.0f;
        float offsetX = 0.0f;
        float offsetY = 0.0f;
        ContourData[] regions = null;
        float ratio = 0.0f;
        float radius = -1.0f;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    version = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    flags = ParcelReader.readIntValue(parcel, header);
                    break;
                case 3:
                    minX = ParcelReader.readFloat(parcel, header);
                    break;
                case 4:
                    minY = ParcelReader.readFloat(parcel, header);
                    break;
                case 5:
                    maxX = ParcelReader.readFloat(parcel, header);
                    break;
                case 6:
                    maxY = ParcelReader.readFloat(parcel, header);
                    break;
                case 7:
                    angle = ParcelReader.readFloat(parcel, header);
                    break;
                case 8:
                    weight = ParcelReader.readFloat(parcel, header);
                    break;
                case 9:
                    points = ParcelReader.readParcelableArray(parcel, header, ResultState.CREATOR);
                    break;
                case 10:
                    scale = ParcelReader.readFloat(parcel, header);
                    break;
                case 11:
                    offsetX = ParcelReader.readFloat(parcel, header);
                    break;
                case 12:
                    offsetY = ParcelReader.readFloat(parcel, header);
                    break;
                case 13:
                    regions = ParcelReader.readParcelableArray(parcel, header, ContourData.CREATOR);
                    break;
                case 14:
                    ratio = ParcelReader.readFloat(parcel, header);
                    break;
                case 15:
                    radius = ParcelReader.readFloat(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableSettings(version, flags, minX, minY, maxX, maxY, angle, weight, ratio, points, scale, offsetX, offsetY, regions, radius);
    }

    @Override
    public final ParcelableSettings[] newArray(int size) {
        return new ParcelableSettings[size];
    }
}
