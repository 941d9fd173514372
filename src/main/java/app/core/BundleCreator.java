package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Reads the connection info that the service sends to a client: a bundle, the service's features,
 * their count and how the connection reports on its calls.
 */
public final class BundleCreator implements Parcelable.Creator<BundleParcel> {

    @Override
    public final BundleParcel createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        Bundle bundle = null;
        VersionedName[] items = null;
        int count = 0;
        ParcelableState2 state = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    bundle = ParcelReader.readBundle(parcel, header);
                    break;
                case 2:
                    items = ParcelReader.readParcelableArray(parcel, header, VersionedName.CREATOR);
                    break;
                case 3:
                    count = ParcelReader.readIntValue(parcel, header);
                    break;
                case 4:
                    state = ParcelReader.readParcelable(parcel, header, ParcelableState2.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new BundleParcel(bundle, items, count, state);
    }

    @Override
    public final BundleParcel[] newArray(int size) {
        return new BundleParcel[size];
    }
}
