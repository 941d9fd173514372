/*
 * Rebuilds an AdvSettings from a Parcel laid out as tagged fields: each header is read, its tag
 * selects an int, boolean or float reader, and unknown tags are skipped. Fields absent from the
 * parcel keep the defaults 0, false or -1.0f.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class RangeCreator implements Parcelable.Creator {
    @Override
    public final Object[] newArray(final int n) {
        return new AdvSettings[n];
    }

    @Override
    public final Object createFromParcel(final Parcel parcel) {
        // end marks the position just past this object's data; headers are read until the data
        // position reaches it.
        final int end = ParcelReader.readObjectEnd(parcel);
        int field2 = 0;
        float field7 = -1.0f;
        int field3 = 0;
        int field4 = 0;
        boolean field5 = false;
        boolean field6 = false;
        while (parcel.dataPosition() < end) {
            final int header = ParcelReader.readInt(parcel);
            switch (ParcelReader.getTypeTag(header)) {
                default: {
                    // Skipping by header lets parcels with extra fields still parse, with reading
                    // aligned on the next header.
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
                case 2: {
                    field2 = ParcelReader.readIntValue(parcel, header);
                    continue;
                }
                case 3: {
                    field3 = ParcelReader.readIntValue(parcel, header);
                    continue;
                }
                case 4: {
                    field4 = ParcelReader.readIntValue(parcel, header);
                    continue;
                }
                case 5: {
                    field5 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 6: {
                    field6 = ParcelReader.readBoolean(parcel, header);
                    continue;
                }
                case 7: {
                    field7 = ParcelReader.readFloat(parcel, header);
                    continue;
                }
            }
        }
        ParcelReader.assertAtPosition(parcel, end);
        // Argument order differs from tag order: the tag 7 float goes last, after the two
        // booleans.
        return new AdvSettings(field2, field3, field4, field5, field6, field7);
    }
}
