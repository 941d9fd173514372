package app.core;

import android.content.Context;

/**
 * Tells the versions of a loadable module: the one bundled locally and the one the remote provider offers.
 * Each source defines one name of each; the other names answer the same.
 */
public interface ResolveSource {
    /** The version of module {@code name} bundled with the app, 0 if none. */
    default int getLocalVersion(Context context, String name) {
        return readLocalVersion(context, name);
    }

    default int readLocalVersion(Context context, String name) {
        return countRows(context, name);
    }

    default int countRows(Context context, String name) {
        return getRowCount(context, name);
    }

    default int getRowCount(Context context, String name) {
        return getLocalVersion(context, name);
    }

    /** The version of module {@code name} that the remote provider offers, 0 if none. */
    default int getRemoteVersion(Context context, String name, boolean forceStaging) throws ConfigException {
        return resolveVersion(context, name, forceStaging);
    }

    default int resolveVersion(Context context, String name, boolean forceStaging) throws ConfigException {
        return countColumns(context, name, forceStaging);
    }

    default int countColumns(Context context, String name, boolean forceStaging) throws ConfigException {
        return getColumnCount(context, name, forceStaging);
    }

    default int getColumnCount(Context context, String name, boolean forceStaging) throws ConfigException {
        return getRemoteVersion(context, name, forceStaging);
    }
}
