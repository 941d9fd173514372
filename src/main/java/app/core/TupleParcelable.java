/*
 * Parcelable triple of version, label and code, written as numbered fields 1, 2 and 3 between
 * beginHeader and finishHeader. CREATOR is a TupleParcelableCreator.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class TupleParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<TupleParcelable> CREATOR = new TupleParcelableCreator();
    public final int code;
    public final String label;
    public final int version;

    /**
     * Fixes version at 1; the three-argument constructor takes the version explicitly.
     */
    public TupleParcelable(String str, int i) {
        this.version = 1;
        this.label = str;
        this.code = i;
    }

    public TupleParcelable(int i, String str, int i2) {
        this.version = i;
        this.label = str;
        this.code = i2;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        // finishHeader needs the position returned here, so every field must be written between
        // the two calls.
        int beginHeader = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeInt(parcel, 1, this.version);
        ParcelWriter2.writeString(parcel, 2, this.label, false);
        ParcelWriter2.writeInt(parcel, 3, this.code);
        ParcelWriter2.finishHeader(parcel, beginHeader);
    }
}
