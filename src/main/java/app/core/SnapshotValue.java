package app.core;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** One extension of an {@link AccountConfig}: its type id and the bundle of its settings. */
public final class SnapshotValue extends AbstractSafeParcelable {
    @SuppressWarnings("unchecked")
    public static final Parcelable.Creator<SnapshotValue> CREATOR = new SnapshotCreator2();

    public final int version;
    public final int type;
    public final Bundle bundle;

    public SnapshotValue(int version, int type, Bundle bundle) {
        this.version = version;
        this.type = type;
        this.bundle = bundle;
    }

    public int getId() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        int token = ParcelWriter2.beginObject(dest);
        ParcelWriter2.writeInt(dest, 1, version);
        ParcelWriter2.writeInt(dest, 2, type);
        ParcelWriter2.writeBundle(dest, 3, bundle, false);
        ParcelWriter2.finishObject(dest, token);
    }
}
