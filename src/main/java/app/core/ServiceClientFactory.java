/*
 * Builds a ConnectionClient from the context, looper, settings and the two connection callbacks.
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class ServiceClientFactory extends BaseClientBuilder {
    @Override
    public final Bound createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ClientCallbacks2 connectionCallbacks, Callback4 connectionFailedListener) {
        // Any non-null argument other than ApiOptions throws ClassCastException here.
        ApiOptions options = (ApiOptions) obj;
        return new ConnectionClient(context, looper, clientSettings, connectionCallbacks, connectionFailedListener);
    }
}
