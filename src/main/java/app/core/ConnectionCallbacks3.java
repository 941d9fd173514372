package app.core;

/**
 * Declares three no-argument callbacks for connection state changes.
 */
public interface ConnectionCallbacks3 {

    void onConnected();

    void onConnectionSuspended();

    void onConnectionLost();
}
