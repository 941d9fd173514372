/*
 * Bridges an Android service binding to ServiceHub. On connect, the binder is cast to
 * SessionProvider and stored on the host through ServiceHub.setProvider, and only after that is
 * the callback told. Disconnects are ignored, so whatever provider was stored stays in place.
 */
package app.core;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

public class BoundServiceConnection implements ServiceConnection {

    public final ServiceHub host;
    public final ServiceListener callback;

    public BoundServiceConnection(ServiceHub host, ServiceListener callback) {
        this.host = host;
        this.callback = callback;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        // The cast throws ClassCastException if the bound service hands back a binder that is not
        // a SessionProvider.
        ServiceHub.setProvider(host, (SessionProvider) service);
        this.callback.onConnectedToService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

}
