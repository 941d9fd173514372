package app.core;

import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;

/** Reads a {@link SessionToken} back from the platform token (or, before API 21, the binder) that it wrote. */
public final class SessionTokenCreator implements Parcelable.Creator<SessionToken> {

    @Override
    public SessionToken createFromParcel(Parcel source) {
        Object token;
        if (Build.VERSION.SDK_INT >= 21) {
            token = source.readParcelable(null);
        } else {
            token = source.readStrongBinder();
        }
        return new SessionToken(token);
    }

    @Override
    public SessionToken[] newArray(int size) {
        return new SessionToken[size];
    }
}
