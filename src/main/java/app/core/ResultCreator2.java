/*
 * Rebuilds a WindowedCursor from a parcel laid out as tagged fields. It reads the object's end
 * position, then reads headers until that position, storing each known field by its tag and
 * skipping any other. After checking that it stopped exactly at the end, it builds the cursor and
 * calls computeIndexes before returning it.
 */
package app.core;

import android.database.CursorWindow;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class ResultCreator2 implements Parcelable.Creator {
    /**
     * @see android.os.Parcelable.Creator#newArray(int)
     */
    @Override
    public final Object[] newArray(int size) {
        return new WindowedCursor[size];
    }

    /**
     * @see android.os.Parcelable.Creator#createFromParcel(android.os.Parcel)
     */
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = ParcelReader.readObjectEnd(parcel);
        // Fields missing from the parcel keep these defaults: version 0, int value 0, and null for
        // the string array, window array and bundle.
        int version = 0;
        String[] strings = null;
        int intValue = 0;
        CursorWindow[] windows = null;
        Bundle bundle = null;
        while(parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            switch(ParcelReader.getTypeTag(header)) {
                case 1: {
                    strings = ParcelReader.readStringArray(parcel, header);
                    continue;
                }
                case 2: {
                    windows = ParcelReader.readParcelableArray(parcel, header, CursorWindow.CREATOR);
                    continue;
                }
                case 3: {
                    intValue = ParcelReader.readIntValue(parcel, header);
                    continue;
                }
                case 4: {
                    bundle = ParcelReader.readBundle(parcel, header);
                    continue;
                }
                case 1000: {
                    version = ParcelReader.readIntValue(parcel, header);
                    continue;
                }
                // Unknown tags are skipped using their header, so a parcel with extra fields still
                // parses.
                default: {
                    ParcelReader.skipField(parcel, header);
                    continue;
                }
            }
        }

        ParcelReader.assertAtPosition(parcel, end);
        WindowedCursor cursor = new WindowedCursor(version, strings, windows, intValue, bundle);
        cursor.computeIndexes();
        return cursor;
    }
}
