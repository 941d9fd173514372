package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public final class ScanResultRecordCreator implements Parcelable.Creator<ScanResultRecord> {
    @Override
    public ScanResultRecord[] newArray(int size) {
        return new ScanResultRecord[size];
    }

    @Override
    public ScanResultRecord createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int type = 0;
        long timeMillis = 0L;
        String title = null;
        int level = 0;
        List<String> tags = null;
        long expiresMillis = 0L;
        String label = null;
        int severity = 0;
        String source = null;
        String detail = null;
        int rank = 0;
        float weight = 0f;
        long startMillis = 0L;
        String extra = null;
        boolean enabled = false;
        while (parcel.dataPosition() < end) {
            int field = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(field)) {
                case 1: type = ParcelReader.readIntValue(parcel, field); break;
                case 2: timeMillis = ParcelReader.readLong(parcel, field); break;
                case 4: title = ParcelReader.readString(parcel, field); break;
                case 5: level = ParcelReader.readIntValue(parcel, field); break;
                case 6: tags = ParcelReader.readStringList(parcel, field); break;
                case 8: expiresMillis = ParcelReader.readLong(parcel, field); break;
                case 10: label = ParcelReader.readString(parcel, field); break;
                case 11: severity = ParcelReader.readIntValue(parcel, field); break;
                case 12: source = ParcelReader.readString(parcel, field); break;
                case 13: detail = ParcelReader.readString(parcel, field); break;
                case 14: rank = ParcelReader.readIntValue(parcel, field); break;
                case 15: weight = ParcelReader.readFloat(parcel, field); break;
                case 16: startMillis = ParcelReader.readLong(parcel, field); break;
                case 17: extra = ParcelReader.readString(parcel, field); break;
                case 18: enabled = ParcelReader.readBoolean(parcel, field); break;
                default: ParcelReader.skipField(parcel, field);
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ScanResultRecord(type, timeMillis, severity, title, level, tags, source, expiresMillis, rank,
                label, detail, weight, startMillis, extra, enabled);
    }
}
