package app.core;

/**
 * Receives the outcome of binding a client to its remote service. Implementations override one of
 * the forms; the first hands the outcome on to the second.
 */
public interface ResultCallback {

    default void onResult(ConnectionResult result) {
        onConnectionFailed(result);
    }

    default void onConnectionFailed(ConnectionResult result) {
    }
}
