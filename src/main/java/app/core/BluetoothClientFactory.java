/*
 * Builds an AccountServiceClient from the given context, looper, settings and both callback
 * objects, with a fixed false flag and a fresh bundle from BundleStub.newBundle().
 */
package app.core;

import android.content.Context;
import android.os.Looper;

public final class BluetoothClientFactory extends BaseClientBuilder {
    @Override
    public final ServiceClient createClient(Context context, Looper looper, ClientSettings clientSettings, Object obj, ClientCallbacks2 connectionCallbacks, Callback4 callback4) {
        BundleStub bundleStub = (BundleStub) obj;
        return new AccountServiceClient(context, looper, false, clientSettings, BundleStub.newBundle(), connectionCallbacks, callback4);
    }
}
