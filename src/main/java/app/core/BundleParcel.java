/*
 * Holds a Bundle, an array of VersionedName items and a count, and writes them into a Parcel as
 * numbered fields; CREATOR supplies the reading side.
 */
package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class BundleParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<BundleParcel> CREATOR = new BundleCreator();
    public Bundle bundle;
    public VersionedName[] items;
    public int count;

    public BundleParcel(Bundle bundle, VersionedName[] items, int count, ParcelableState2 state) {
        this.bundle = bundle;
        this.items = items;
        this.count = count;
    }

    public BundleParcel() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The value returned here goes back to finishObjectHeader at the end, so every field write
        // must stay between these two calls.
        int header = ParcelWriter2.beginObjectHeader(parcel);
        ParcelWriter2.writeBundle(parcel, 1, this.bundle, false);
        ParcelWriter2.writeTypedArray(parcel, 2, this.items, i, false);
        ParcelWriter2.writeInt(parcel, 3, this.count);
        ParcelWriter2.writeParcelable(parcel, 4, null, i, false);
        ParcelWriter2.finishObjectHeader(parcel, header);
    }
}
