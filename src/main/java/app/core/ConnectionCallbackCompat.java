package app.core;

import android.os.Build;

/**
 * Callback for listening events about connection.
 */
public class ConnectionCallbackCompat {

    public final Object mConnectionCallbackObj;
    public ConnectionCallbackInternal mConnectionCallbackInternal;

    public ConnectionCallbackCompat() {
        if (Build.VERSION.SDK_INT >= 21) {
            mConnectionCallbackObj = BrowserCallbackBridge.createConnectionCallback(new ConnectionForwarder(this));
        } else {
            mConnectionCallbackObj = null;
        }
    }

    /**
     * Invoked when the connection has been established.
     */
    public void onConnected() {
    }

    /**
     * Invoked when the connection has been suspended.
     */
    public void onConnectionSuspended() {
    }

    /**
     * Invoked when the connection failed.
     */
    public void onConnectionFailed() {
    }

    public void setInternalConnectionCallback(
            ConnectionCallbackInternal connectionCallbackInternal) {
        mConnectionCallbackInternal = connectionCallbackInternal;
    }
}
