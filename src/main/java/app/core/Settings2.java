package app.core;

/**
 * The step that a device profile runs on a connection once its services are found and before its
 * characteristics are read (for example syncing settings with the cloud); it reports to the listener.
 */
public interface Settings2 {
    void connect(BleConnection connection, StateListener2 listener);

    default void initialize(BleConnection connection, StateListener2 listener) {
        connect(connection, listener);
    }
}
