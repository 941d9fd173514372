package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link PersonName} from the fields that its writeToParcel wrote. */
public final class PersonNameCreator implements Parcelable.Creator<PersonName> {
    @Override
    public final PersonName createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        String formattedName = null;
        String pronunciation = null;
        String prefix = null;
        String first = null;
        String middle = null;
        String last = null;
        String suffix = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    formattedName = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    pronunciation = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    prefix = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    first = ParcelReader.readString(parcel, header);
                    break;
                case 6:
                    middle = ParcelReader.readString(parcel, header);
                    break;
                case 7:
                    last = ParcelReader.readString(parcel, header);
                    break;
                case 8:
                    suffix = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new PersonName(formattedName, pronunciation, prefix, first, middle, last, suffix);
    }

    @Override
    public final PersonName[] newArray(int size) {
        return new PersonName[size];
    }
}
