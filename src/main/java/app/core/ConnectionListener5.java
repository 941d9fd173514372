/*
 * Handles connection events for a NotificationController. On connect it caches the connection's
 * services and enables notifications. On failure, or on a disconnect while notifications are off,
 * it closes the controller with a message. A disconnect while notifications are on goes to the
 * ExceptionListener instead.
 */
package app.core;

public class ConnectionListener5 implements DeviceConnectionCallback {
    public final NotificationController owner;
    public final ExceptionListener callback;

    public ConnectionListener5(NotificationController notificationWrapper, ExceptionListener callback) {
        this.owner = notificationWrapper;
        this.callback = callback;
    }

    @Override // app.core.ConnectionCallback
    public void onConnected(OpenEvent connected) {
        // Cache the connection's services before enabling notifications.
        GattCharacteristicCache cache = new GattCharacteristicCache();
        // The connection is read from the controller's connection manager, not from the event. The
        // manager must therefore already hold it when onConnected runs.
        GattConnection2 connection = ReflectionUtils2.getDataField(NotificationController.getConnectionManager(owner));
        cache.cacheServices(connection.services);

        NotificationController.enableNotify(owner, connection, cache);
    }

    @Override // app.core.ConnectionCallback
    public void onFailure(Event failure) {
        NotificationController.triggerClose(owner, failure.getMessage());
    }

    @Override // app.core.ConnectionCallback
    public void onDisconnected() {
        // While notifications are enabled the callback handles the disconnect; otherwise the owner is closed.
        if (NotificationController.isNotificationsEnabled(owner)) {
            callback.handleDisconnect();
        } else {
            // Closes with a fixed message, since no failure event exists on this path.
            NotificationController.triggerClose(owner, TextOps.unmask("", (short) (KeyProviderI.seed() ^ 0xffffef5c)));
        }
    }

    @Override // app.core.ConnectionCallback
    public void onClose(OpenEvent closed) {
        // Nothing to do.
    }
}
