/*
 * Passes each progress event on to the task's progressListener. On completion or error it first
 * sets the task's connection to DISCONNECTED through BleConnection.updateState, while progress
 * updates are forwarded unchanged.
 */
package app.core;

/**
 * Relays progress events to the task's delegate, marking the device disconnected on completion or error.
 */
public class ConnectionStateRelay implements ProgressListener2 {

    public final FirmwareUpdateTask connection;

    public ConnectionStateRelay(FirmwareUpdateTask connection) {
        this.connection = connection;
    }

    @Override
    public void onComplete() {
        // The state is updated before the listener is notified, and onError keeps the same order.
        BleConnection.updateState(connection.connection, ConnectionState.DISCONNECTED);
        connection.progressListener.onComplete();
    }

    @Override
    public void onProgress(float progress, String message) {
        connection.progressListener.onProgress(progress, message);
    }

    @Override
    public void onError(GeneralException exception) {
        BleConnection.updateState(connection.connection, ConnectionState.DISCONNECTED);
        connection.progressListener.onError(exception);
    }
}
