package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link ParcelableResult} from the fields that its writeToParcel wrote. */
public final class ParcelableResultCreator implements Parcelable.Creator<ParcelableResult> {
    @Override
    public final ParcelableResult createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        PersonName info = null;
        String title = null;
        String message = null;
        StatusResult2[] details = null;
        StatusResult[] actions = null;
        String[] tagsCollection = null;
        StringArrayParcel[] stringArrays = null;
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 2:
                    info = ParcelReader.readParcelable(parcel, header, PersonName.CREATOR);
                    break;
                case 3:
                    title = ParcelReader.readString(parcel, header);
                    break;
                case 4:
                    message = ParcelReader.readString(parcel, header);
                    break;
                case 5:
                    details = ParcelReader.readParcelableArray(parcel, header, StatusResult2.CREATOR);
                    break;
                case 6:
                    actions = ParcelReader.readParcelableArray(parcel, header, StatusResult.CREATOR);
                    break;
                case 7:
                    tagsCollection = ParcelReader.readStringArray(parcel, header);
                    break;
                case 8:
                    stringArrays = ParcelReader.readParcelableArray(parcel, header, StringArrayParcel.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        return new ParcelableResult(info, title, message, details, actions, tagsCollection, stringArrays);
    }

    @Override
    public final ParcelableResult[] newArray(int size) {
        return new ParcelableResult[size];
    }
}
