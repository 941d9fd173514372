package app.core;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Map;

/** The field descriptors of one model class inside a {@link ModelBundle}: the class name and its named fields. */
public final class ModelEntry extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ModelEntry> CREATOR = new Parcelable.Creator<ModelEntry>() {
        @Override
        public ModelEntry[] newArray(int size) {
            return new ModelEntry[size];
        }

        @Override
        public ModelEntry createFromParcel(Parcel parcel) {
            int objectEnd = ParcelReader.readObjectEnd(parcel);
            int versionCode = 0;
            String name = null;
            ArrayList<TaggedPayload> fields = null;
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
                        fields = ParcelReader.readParcelableList(parcel, header, TaggedPayload.CREATOR);
                        break;
                    default:
                        ParcelReader.skipField(parcel, header);
                        break;
                }
            }
            ParcelReader.assertAtPosition(parcel, objectEnd);
            return new ModelEntry(versionCode, name, fields);
        }
    };

    public final int versionCode;
    public final String name;
    public final ArrayList<TaggedPayload> fields;

    public ModelEntry(int versionCode, String name, ArrayList<TaggedPayload> fields) {
        this.versionCode = versionCode;
        this.name = name;
        this.fields = fields;
    }

    public ModelEntry(String name, Map<String, FieldDescriptor2<?, ?>> fields) {
        this.versionCode = 1;
        this.name = name;
        if (fields == null) {
            this.fields = null;
        } else {
            this.fields = new ArrayList<>();
            for (String fieldName : fields.keySet()) {
                this.fields.add(new TaggedPayload(fieldName, fields.get(fieldName)));
            }
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, versionCode);
        ParcelWriter2.writeString(parcel, 2, name, false);
        ParcelWriter2.writeTypedList(parcel, 3, fields, false);
        ParcelWriter2.finishObjectHeader(parcel, start);
    }
}
