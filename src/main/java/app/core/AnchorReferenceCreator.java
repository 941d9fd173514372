package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link TaggedPayload}: its version, the field name and the field's descriptor. */
public final class AnchorReferenceCreator implements Parcelable.Creator<TaggedPayload> {
    @Override
    public final TaggedPayload[] newArray(int size) {
        return new TaggedPayload[size];
    }

    @Override
    @SuppressWarnings("unchecked")
    public final TaggedPayload createFromParcel(Parcel parcel) {
        int objectEnd = ParcelReader.readObjectEnd(parcel);
        int versionCode = 0;
        String name = null;
        FieldDescriptor2<?, ?> value = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    versionCode = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    name = ParcelReader.readString(parcel, header);
                    break;
                case 3:
                    value = ParcelReader.readParcelable(parcel, header, (Parcelable.Creator<FieldDescriptor2<?, ?>>) (Parcelable.Creator<?>) FieldDescriptor2.CREATOR);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, objectEnd);
        return new TaggedPayload(versionCode, name, value);
    }
}
