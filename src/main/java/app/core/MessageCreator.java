/*
 * Rebuilds a ParcelableRecord from a Parcel laid out as an object header followed by numbered
 * fields. createFromParcel reads the header to learn where the object ends. It then reads field
 * headers until that position, dispatching on each field id. Finally it checks that reading
 * stopped exactly at the end.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Creates {@link ParcelableRecord} instances from a {@link Parcel}.
 */
public final class MessageCreator implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel in) {
        int end = ParcelReader.validateObjectHeader(in);
        ConnectionParams requestParams =  null;
        byte[] payload = null;
        int[] retryIntervals = null;
        String[] region = null;
        int[] flags = null;
        byte[][] tags = null;
        // isManaged defaults to true when field 8 is absent; every other field defaults to null.
        boolean isManaged = true;
        ScanRecord3[] scanRecord3s = null;

        while (in.dataPosition() < end) {
            int param = ParcelReader.readHeader(in);
            // Field ids 2 to 9 are read; any other id, including 1, reaches the default branch.
            switch (ParcelReader.getFieldId(param)) {
            case 2:
                requestParams = ParcelReader.createParcelable(in, param,
                    ConnectionParams.CREATOR);
                break;
            case 3:
                payload = ParcelReader.createByteArray(in, param);
                break;
            case 4:
                retryIntervals = ParcelReader.createIntArray(in, param);
                break;
            case 5:
                region = ParcelReader.createStringArray(in, param);
                break;
            case 6:
                flags = ParcelReader.createIntArray(in, param);
                break;
            case 7:
                tags = ParcelReader.createByteArrayArray(in, param);
                break;
            case 8:
                isManaged  = ParcelReader.readBoolean(in, param);
                break;
            case 9:
                scanRecord3s = ParcelReader.createTypedArray(in, param, ScanRecord3.CREATOR);
                break;
            default:
                // Fields with unknown ids are skipped by their header, so they do not stop the
                // loop.
                ParcelReader.skipUnknownField(in, param);
                break;
            }
        }
        // Confirms the read position matches the end taken from the header, so a field that over-
        // or under-reads is caught.
        ParcelReader.ensureAtEnd(in, end);
        // Fields missing from the parcel reach the constructor as their defaults above.
        return new ParcelableRecord(requestParams, payload, retryIntervals, region,
            flags, tags, isManaged, scanRecord3s
        );
    }

    @Override
    public final Object[] newArray(int size) {
        return new ParcelableRecord[size];
    }
}
