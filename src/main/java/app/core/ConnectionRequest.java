package app.core;

/**
 * Told when a client has signed out and may be connected again.
 */
public interface ConnectionRequest {

    default void dispatch() {
        onReady();
    }

    void onReady();
}
