/*
 * Immutable parcelable record of five reading values that also exposes four of them under second
 * field names. Only the five constructor values are written to a parcel, each under its own field
 * number.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class BleReading extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BleReading> CREATOR = new BleReadingCreator();
    public final int status;
    public final int code;
    public final int mode;
    public final int count;
    public final float value;
    /** The same values under the names that {@link RectGeometry} reads: angle, top, width and height. */
    public final float distance;
    public final int major;
    public final int minor;
    public final int txPower;

    /**
     * Each alias field is copied from its source here: distance from value, major from code, minor
     * from mode, and txPower from count. The aliases are never written to the parcel.
     */
    public BleReading(int status, int code, int mode, int count, float value) {
        this.status = status;
        this.code = code;
        this.mode = mode;
        this.count = count;
        this.value = value;
        this.distance = value;
        this.major = code;
        this.minor = mode;
        this.txPower = count;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // beginObject returns the header position that finishObject needs to close the object, so
        // every field write must stay between these two calls.
        int headerPosition = ParcelWriter2.beginObject(parcel);
        // Field numbers run from 2 to 6 in declaration order. The alias fields have no number of
        // their own.
        ParcelWriter2.writeInt(parcel, 2, this.status);
        ParcelWriter2.writeInt(parcel, 3, this.code);
        ParcelWriter2.writeInt(parcel, 4, this.mode);
        ParcelWriter2.writeInt(parcel, 5, this.count);
        ParcelWriter2.writeFloat(parcel, 6, this.value);
        ParcelWriter2.finishObject(parcel, headerPosition);
    }
}
