/*
 * Rebuilds a SettingsParcel by walking tagged fields from the current position up to the end
 * offset that readObjectEnd returns. Each field's id decides which variable it fills, and ids it
 * does not know are skipped, so extra fields do not break reading. A field that never appears
 * keeps its default of null, 0 or false.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ConfigParcelCreator implements Parcelable.Creator
{
    @Override
    public final Object[] newArray(int size)
    {
        // Returns a SettingsParcel array, even though the raw Creator signature types it as
        // Object[].
        return new SettingsParcel[size];
    }

    @Override
    public final Object createFromParcel(Parcel parcel)
    {
        int i = ParcelReader.readObjectEnd(parcel);
        ParcelableResult4[] results = null;
        float f = 0.0F;
        boolean flag = false;
        BleReading firstReading = null;
        BleReading secondReading = null;
        String firstText = null;
        String secondText = null;
        while (parcel.dataPosition() < i) {
            // The header j is handed back to every read and skip call, and getFieldId extracts the
            // id that chooses the case.
            int j = ParcelReader.readInt(parcel);
            switch (ParcelReader.getFieldId(j)) {
                case 2:
                    results = ParcelReader.readParcelableArray(parcel, j, ParcelableResult4.CREATOR);
                    break;
                case 3:
                    firstReading = ParcelReader.readParcelable(parcel, j, BleReading.CREATOR);
                    break;
                case 4:
                    secondReading = ParcelReader.readParcelable(parcel, j, BleReading.CREATOR);
                    break;
                case 5:
                    firstText = ParcelReader.readString(parcel, j);
                    break;
                case 6:
                    f = ParcelReader.readFloat(parcel, j);
                    break;
                case 7:
                    secondText = ParcelReader.readString(parcel, j);
                    break;
                case 8:
                    flag = ParcelReader.readBoolean(parcel, j);
                    break;
                default:
                    ParcelReader.skipField(parcel, j);
                    break;
            }
        }
        // Checks that reading ended exactly at the end offset.
        ParcelReader.assertAtPosition(parcel, i);
        // The argument order is not the field-id order: the float from id 6 sits between the
        // strings from ids 5 and 7.
        return new SettingsParcel(results, firstReading, secondReading, firstText, f, secondText, flag);
    }
}
