/*
 * Parcelable holding a version, two flags and two ints, written as numbered fields inside a header
 * that PayloadCreator2 reads back.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ConfigParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ConfigParcelable> CREATOR = new PayloadCreator2();
    public final boolean firstFlag;
    public final int secondValue;
    public final boolean secondFlag;
    public final int firstValue;
    public final int version;

    /**
     * Argument order is version, firstFlag, secondFlag, firstValue, secondValue, matching field
     * ids 1 to 5 below rather than the order the fields are declared in.
     */
    public ConfigParcelable(int i, boolean z, boolean z2, int i2, int i3) {
        this.version = i;
        this.firstFlag = z;
        this.secondFlag = z2;
        this.firstValue = i2;
        this.secondValue = i3;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        int beginHeader = ParcelWriter2.beginHeader(parcel);
        // The ids 1 to 5 tag each value in the parcel; changing one changes what a reader finds
        // under that id.
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeBoolean(parcel, 2, this.firstFlag);
        ParcelWriter2.writeBoolean(parcel, 3, this.secondFlag);
        ParcelWriter2.writeInt(parcel, 4, this.firstValue);
        ParcelWriter2.writeInt(parcel, 5, this.secondValue);
        // finishHeader takes the position returned by beginHeader, so the two calls must bracket
        // all field writes.
        ParcelWriter2.finishHeader(parcel, beginHeader);
    }
}
