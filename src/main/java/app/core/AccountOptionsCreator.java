package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads an {@link AccountOptions} from the fields that its writeToParcel wrote. */
public final class AccountOptionsCreator implements Parcelable.Creator<AccountOptions> {
    @Override
    public final AccountOptions createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        String id = null;
        String email = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    versionCode = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    id = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    email = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new AccountOptions(versionCode, id, email);
    }

    @Override
    public final AccountOptions[] newArray(int size) {
        return new AccountOptions[size];
    }
}
