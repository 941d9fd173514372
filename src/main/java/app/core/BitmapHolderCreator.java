package app.core;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/** Reads a {@link BitmapHolder} from the fields that its writeToParcel wrote. */
public final class BitmapHolderCreator implements Parcelable.Creator<BitmapHolder> {
    @Override
    public final BitmapHolder createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        ParcelFileDescriptor fileDescriptor = null;
        int flags = 0;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    versionCode = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    fileDescriptor = ParcelReader.readParcelable(parcel, header, ParcelFileDescriptor.CREATOR);
                    break;
                case 3:
                    flags = ParcelReader.readIntValue(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new BitmapHolder(versionCode, fileDescriptor, flags);
    }

    @Override
    public final BitmapHolder[] newArray(int size) {
        return new BitmapHolder[size];
    }
}
