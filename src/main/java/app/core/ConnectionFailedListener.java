package app.core;

/**
 * Told when a client could not connect to its remote service.
 */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
