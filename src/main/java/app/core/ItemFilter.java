package app.core;

import android.os.Parcel;

/**
 * Options sent with a recognition request. A plain stand-in: the remote recognizer that reads
 * them is not part of this app, and no option is set here.
 */
public final class ItemFilter extends AbstractSafeParcelable {
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginHeader(parcel);
        ParcelWriter2.finishHeader(parcel, start);
    }
}
