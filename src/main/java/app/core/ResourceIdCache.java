package app.core;

import android.content.Context;
import android.util.SparseIntArray;

/**
 * Remembers, per minimum service version, whether the device's services can run a client: a
 * client whose minimum version is met by a version already found fine needs no new check.
 */
public final class ResourceIdCache {
    public final SparseIntArray resultsByVersion = new SparseIntArray();
    public final GoogleServicesAvailability availability;

    public ResourceIdCache(GoogleServicesAvailability availability) {
        this.availability = Preconditions6.checkNotNull(availability);
    }

    /** The availability code (0 when available) of the services for the client. */
    public final int resolveId(Context context, Bound client) {
        Preconditions6.checkNotNull(context);
        Preconditions6.checkNotNull(client);
        int minVersion = client.getMinApkVersion();
        int result = this.resultsByVersion.get(minVersion, -1);
        if (result != -1) {
            return result;
        }
        for (int i = 0; i < this.resultsByVersion.size(); i++) {
            int version = this.resultsByVersion.keyAt(i);
            if (version > minVersion && this.resultsByVersion.get(version) == 0) {
                result = 0;
                break;
            }
        }
        if (result == -1) {
            result = this.availability.getErrorCodeForVersion(context, minVersion);
        }
        this.resultsByVersion.put(minVersion, result);
        return result;
    }
}
