package app.core;

/**
 * Receives the outcome of binding a client to its remote service, under its own name.
 */
public interface ConnectionResultListener extends ResultCallback {

    @Override
    default void onConnectionFailed(ConnectionResult result) {
        onConnectionResult(result);
    }

    void onConnectionResult(ConnectionResult result);
}
