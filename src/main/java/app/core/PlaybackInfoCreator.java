package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link PlaybackInfo} from the fields that its writeToParcel wrote. */
public final class PlaybackInfoCreator implements Parcelable.Creator<PlaybackInfo> {
    @Override
    public final PlaybackInfo createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int index = 0;
        int total = 0;
        int flags = 0;
        long timestamp = 0L;
        int repeatMode = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    index = ParcelReader.readIntValue(parcel, header);
                    break;
                case 3:
                    total = ParcelReader.readIntValue(parcel, header);
                    break;
                case 4:
                    flags = ParcelReader.readIntValue(parcel, header);
                    break;
                case 5:
                    timestamp = ParcelReader.readLong(parcel, header);
                    break;
                case 6:
                    repeatMode = ParcelReader.readIntValue(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new PlaybackInfo(index, total, flags, timestamp, repeatMode);
    }

    @Override
    public final PlaybackInfo[] newArray(int size) {
        return new PlaybackInfo[size];
    }
}
