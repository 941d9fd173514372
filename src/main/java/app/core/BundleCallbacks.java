package app.core;

import android.os.Bundle;

public abstract class BundleCallbacks {

    public void onCreated(String name, Bundle incomingConnectionOpts, Bundle connectionConfiguration) {
    }

    public void onDestroyed(String name, Bundle incomingConnectionOpts, Bundle connectionConfiguration) {
    }

    public void onUpdated(String name, Bundle upcomingConnectionOpts, Bundle newConfiguration) {
    }

    /** A request that could not be sent (a search or custom action while not connected): the same as {@link #onDestroyed} with no data. */
    public void dispatchAction(String name, Bundle extras) {
        onDestroyed(name, extras, null);
    }
}
