/*
 * Parcelable holder for one string. writeToParcel writes it as field 2 between beginObject and
 * finishObject, which uses the start position that beginObject returns.
 */
package app.core;

import android.os.Parcel;
import android.os.Parcelable;

public final class StringParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator<StringParcelable> CREATOR = new StringParcelableCreator();
    public final String value;

    public StringParcelable(String text) {
        this.value = text;
    }

    public StringParcelable() {
        // The no-argument form leaves value null.
        this(null);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = ParcelWriter2.beginObject(parcel);
        ParcelWriter2.writeString(parcel, 2, this.value, false);
        ParcelWriter2.finishObject(parcel, start);
    }
}
