/*
 * Holds two nullable strings and writes them to a parcel inside a header-framed layout.
 * beginHeader returns a position, the strings go under field ids 2 and 3, and finishHeader closes
 * the header at that same position. Changing a field id changes the written layout.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public class ParcelableStringPair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableStringPair> CREATOR = new ParcelableStringPairCreator();
    public String firstValue;
    public String secondValue;

    public ParcelableStringPair() {
    }

    public ParcelableStringPair(String first, String second) {
        this.firstValue = first;
        this.secondValue = second;
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        int currentPosition = ParcelWriter2.beginHeader(dest);
        ParcelWriter2.writeString(dest, 2, this.firstValue, false);
        ParcelWriter2.writeString(dest, 3, this.secondValue, false);
        ParcelWriter2.finishHeader(dest, currentPosition);
    }
}
