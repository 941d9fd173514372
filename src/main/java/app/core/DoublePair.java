package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Two doubles sent over the binder.
 */
public final class DoublePair extends AbstractSafeParcelable {
    public static final Parcelable.Creator<DoublePair> CREATOR = new DoublePairCreator();

    public final double first;
    public final double second;

    public DoublePair(double first, double second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.writeDouble(parcel, 2, this.first);
        ParcelWriter2.writeDouble(parcel, 3, this.second);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
