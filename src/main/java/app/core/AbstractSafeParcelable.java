package app.core;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** Base of the parcelables that write their fields in the safe-parcel header format. */
public abstract class AbstractSafeParcelable implements SafeParcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
