package app.core;

/**
 * Hears how a connection to a beacon goes ({@link BeaconManager}'s listeners): connected with the beacon's
 * settings, failed with an error, disconnected, and the settings' other report. Each listener overrides one
 * name of each group below (the names differ from class to class); the first name of a group forwards down
 * the group to the one that the listener overrides.
 */
public interface DeviceConnectionCallback {

    // connected: the beacon's settings are known

    default void onEvent(OpenEvent settings) {
        onConnected(settings);
    }

    default void onConnected(OpenEvent settings) {
        onOpen(settings);
    }

    default void onOpen(OpenEvent settings) {
    }

    // the connection failed

    default void onError(Event error) {
        onFailure(error);
    }

    default void onFailure(Event error) {
        onMessage(error);
    }

    default void onMessage(Event error) {
        onConnectionFailed(error);
    }

    default void onConnectionFailed(Event error) {
    }

    // disconnected

    void onDisconnected();

    // the settings' other report

    default void onClose(OpenEvent settings) {
        onStateChanged(settings);
    }

    default void onStateChanged(OpenEvent settings) {
        onConnecting(settings);
    }

    default void onConnecting(OpenEvent settings) {
    }
}
