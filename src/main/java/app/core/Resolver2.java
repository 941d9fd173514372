package app.core;

import android.content.Context;

/**
 * Chooses where to load a module from, given the versions that {@link ResolveSource} tells. Each policy defines
 * one of the names; the others answer the same.
 */
public interface Resolver2 {
    default GridSize resolve(Context context, String name, ResolveSource versions) throws ConfigException {
        return compareVersions(context, name, versions);
    }

    default GridSize compareVersions(Context context, String name, ResolveSource versions) throws ConfigException {
        return check(context, name, versions);
    }

    default GridSize check(Context context, String name, ResolveSource versions) throws ConfigException {
        return resolve(context, name, versions);
    }
}
