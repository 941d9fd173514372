package app.core;

import com.google.android.gms.common.internal.safeparcel.SafeParcelable;

/** A {@link MessageTarget} that also travels as a safe parcel. */
public abstract class JsonResponse extends MessageTarget implements SafeParcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
