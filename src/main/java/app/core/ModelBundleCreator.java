package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/** Reads a {@link ModelBundle}: its version, the entries of its model classes and the name of its root class. */
public final class ModelBundleCreator implements Parcelable.Creator<ModelBundle> {
    @Override
    public final ModelBundle[] newArray(int size) {
        return new ModelBundle[size];
    }

    @Override
    public final ModelBundle createFromParcel(Parcel parcel) {
        int objectEnd = ParcelReader.readObjectEnd(parcel);
        int version = 0;
        ArrayList<ModelEntry> entries = null;
        String name = null;
        while (parcel.dataPosition() < objectEnd) {
            int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    version = ParcelReader.readIntValue(parcel, header);
                    break;
                case 2:
                    entries = ParcelReader.readParcelableList(parcel, header, ModelEntry.CREATOR);
                    break;
                case 3:
                    name = ParcelReader.readString(parcel, header);
                    break;
                default:
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        ParcelReader.assertAtPosition(parcel, objectEnd);
        return new ModelBundle(version, entries, name);
    }
}
