package app.core;

import androidx.core.app.RemoteActionCompat;
import androidx.core.app.RemoteActionCompatParcelizer;
import androidx.versionedparcelable.VersionedParcel;

public final class RemoteActionParcelizer extends RemoteActionCompatParcelizer {
    public static RemoteActionCompat readFrom(VersionedParcel versionedParcel) {
        return RemoteActionCompatParcelizer.read(versionedParcel);
    }

    public static void writeTo(RemoteActionCompat remoteActionCompat, VersionedParcel versionedParcel) {
        RemoteActionCompatParcelizer.write(remoteActionCompat, versionedParcel);
    }
}
