package app.core;

import android.os.Bundle;

public abstract class BundleCallbacks {

    public void onCreated(String name, Bundle incomingConnectionOpts, Bundle connectionConfiguration) {
    }

    public void onDestroyed(String name, Bundle incomingConnectionOpts, Bundle connectionConfiguration) {
    }

    public void onUpdated(String name, Bundle upcomingConnectionOpts, Bundle newConfiguration) {
    }
}
