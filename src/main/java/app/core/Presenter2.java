package app.core;

/**
 * Receives the token parcels that a scan produces.
 */
public interface Presenter2 {
    void deliver(TokenParcel data);

    default void publish(TokenParcel data) {
        deliver(data);
    }
}
