/*
 * Rebuilds ResultReceiverParcel objects from a Parcel and allocates typed arrays of them, which is
 * what Android's Parcelable.Creator contract requires for unparceling.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

/** Creates {@link ResultReceiverParcel} instances from a {@link Parcel}. */
public final class ParcelableCreator2
    implements Parcelable.Creator<ResultReceiverParcel> {

    @Override
    public ResultReceiverParcel createFromParcel(Parcel in) {
        return new ResultReceiverParcel(in);
    }

    @Override
    public ResultReceiverParcel[] newArray(int size) {
        return new ResultReceiverParcel[size];
    }
}
