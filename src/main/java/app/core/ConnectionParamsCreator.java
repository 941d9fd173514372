package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ConnectionParams} from the fields that its writeToParcel wrote. */
public final class ConnectionParamsCreator implements Parcelable.Creator<ConnectionParams> {
    @Override
    public ConnectionParams createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        String packageName = null;
        int versionCode = 0;
        int logSource = 0;
        String tag = null;
        String appId = null;
        String token = null;
        boolean debuggable = false;
        int tier = 0;
        while (in.dataPosition() < end) {
            int header = ParcelReader.readHeader(in);
            switch (ParcelReader.getFieldId(header)) {
                case 2:
                    packageName = ParcelReader.readString(in, header);
                    break;
                case 3:
                    versionCode = ParcelReader.readIntValue(in, header);
                    break;
                case 4:
                    logSource = ParcelReader.readIntValue(in, header);
                    break;
                case 5:
                    tag = ParcelReader.readString(in, header);
                    break;
                case 6:
                    appId = ParcelReader.readString(in, header);
                    break;
                case 7:
                    token = ParcelReader.readString(in, header);
                    break;
                case 8:
                    debuggable = ParcelReader.readBoolean(in, header);
                    break;
                case 9:
                    tier = ParcelReader.readIntValue(in, header);
                    break;
                default:
                    ParcelReader.skipField(in, header);
                    break;
            }
        }
        ParcelReader.ensureAtEnd(in, end);
        return new ConnectionParams(packageName, versionCode, logSource, tag, appId, token, debuggable, tier);
    }

    @Override
    public ConnectionParams[] newArray(int size) {
        return new ConnectionParams[size];
    }
}
