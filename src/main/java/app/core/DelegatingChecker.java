/*
 * Implements ResolveSource by passing each call, with its arguments unchanged, to the static
 * ProviderClient method of the same name, so a ConfigException propagates as thrown.
 */
package app.core;

import android.content.Context;

public final class DelegatingChecker implements ResolveSource {

    @Override
    public final int resolveVersion(Context context, String name, boolean flag) throws ConfigException {
        return ProviderClient.resolveVersion(context, name, flag);
    }

    @Override
    public final int readLocalVersion(Context context, String name) {
        return ProviderClient.readLocalVersion(context, name);
    }
}
