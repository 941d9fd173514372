package app.core;

/**
 * Receives the result of a failed connection to a remote service. Implementations override one of
 * the forms below; each form hands the result on to the next one.
 */
public interface Callback4 extends ResultListener4 {

    @Override
    default void onResult(ConnectionResult result) {
        onEvent(result);
    }


    default void onEvent(ConnectionResult result) {
        onConnectionFailed(result);
    }

    default void onConnectionFailed(ConnectionResult result) {
        onStateChanged(result);
    }

    default void onStateChanged(ConnectionResult result) {
        dispatch(result);
    }

    default void dispatch(ConnectionResult result) {
    }
}
