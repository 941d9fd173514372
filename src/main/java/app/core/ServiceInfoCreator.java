package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ServiceInfo} from the fields that its writeToParcel wrote. */
public final class ServiceInfoCreator implements Parcelable.Creator<ServiceInfo> {
    @Override
    public final ServiceInfo createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int priority = 0;
        BeaconRecord[] services = null;
        String[] names = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    priority = ParcelReader.readIntValue(parcel, header);
                    break;
                case 3:
                    services = ParcelReader.readParcelableArray(parcel, header, BeaconRecord.CREATOR);
                    break;
                case 4:
                    names = ParcelReader.readStringArray(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ServiceInfo(priority, services, names);
    }

    @Override
    public final ServiceInfo[] newArray(int size) {
        return new ServiceInfo[size];
    }
}
