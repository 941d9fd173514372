/*
 * Parcelable creator for TokenParcel2. It reads one bounded object from the parcel as a series of
 * tagged fields, keeps tags 1 to 4 and skips all others, then builds the value from what it found.
 * Fields missing from the parcel keep their defaults of null or false.
 */
package app.core;

import android.os.IBinder;

public final class ResultCreator5 implements android.os.Parcelable.Creator {
    public ResultCreator5() {
    }

    @Override
    public final Object[] newArray(int size) {
        // The array's element type is TokenParcel2 even though the declared return type is
        // Object[].
        return new TokenParcel2[size];
    }

    @Override
    public final Object createFromParcel(android.os.Parcel parcel) {
        String consentResult = null;
        IBinder friendlyConsentMessage = null;
        boolean isUsedByGmsCore = false;
        boolean extraFlag = false;
        // The object's end position bounds the loop, so reading cannot run past this object.
        int end = ParcelReader.readObjectEnd(parcel);
        while (parcel.dataPosition() < end) {
            int header = ParcelReader.readInt(parcel);
            // Fields may come in any order, and a repeated tag overwrites the earlier value.
            switch (ParcelReader.getTypeTag(header)) {
                case 1:
                    consentResult = ParcelReader.readString(parcel, header);
                    break;
                case 2:
                    friendlyConsentMessage = ParcelReader.readBinder(parcel, header);
                    break;
                case 3:
                    isUsedByGmsCore = ParcelReader.readBoolean(parcel, header);
                    break;
                case 4:
                    extraFlag = ParcelReader.readBoolean(parcel, header);
                    break;
                default:
                    // Unknown tags are skipped, so a parcel with extra fields can still be read.
                    ParcelReader.skipField(parcel, header);
                    break;
            }
        }
        // Checks that reading stopped exactly at the object's end.
        ParcelReader.assertAtPosition(parcel, end);
        return new TokenParcel2(consentResult, friendlyConsentMessage, isUsedByGmsCore, extraFlag);
    }
}
