package app.core;

import android.os.Bundle;

/**
 * Receives connection events of a client to a remote service. Implementations override one of the
 * forms of each event; each form hands the event on to the next one.
 */
public interface ClientCallbacks2 extends ResultCallback3 {

    @Override
    default void onResult(Bundle connectionHint) {
        onConnected(connectionHint);
    }

    @Override
    default void onError(int cause) {
        onSuspended(cause);
    }


    default void onConnected(Bundle connectionHint) {
        onSessionStarted(connectionHint);
    }

    default void onSessionStarted(Bundle connectionHint) {
    }

    default void onSuspended(int cause) {
        onConnectionSuspended(cause);
    }

    default void onConnectionSuspended(int cause) {
        onStatus(cause);
    }

    default void onStatus(int cause) {
    }
}
