/*
 * A parcelable with no fields: writeToParcel begins a header and finishes it at once, so the
 * written object has an empty body.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelableResult4 extends AbstractSafeParcelable {
    public static final Parcelable.Creator<ParcelableResult4> CREATOR = new EmptyParcelableCreator();

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        ParcelWriter2.finishHeader(parcel, ParcelWriter2.beginHeader(parcel));
    }
}
