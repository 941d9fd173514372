/*
 * Ties a GATT connection's lifecycle to reconnection. On open it enables notifications, and on
 * error it disconnects with the event's message. On disconnect it calls the Reconnector only if
 * the connection reports ready, and otherwise disconnects. Close events do nothing.
 */
package app.core;

public class ConnectionListener4 implements DeviceConnectionCallback {
    public final GattConnection connection;
    public final Reconnector reconnector;

    public ConnectionListener4(final GattConnection connection, final Reconnector reconnector) {
        this.connection = connection;
        this.reconnector = reconnector;
    }

    @Override
    public void onOpen(final OpenEvent openEvent) {
        GattConnection.enableNotificationsOf(this.connection);
    }

    @Override
    public void onError(final Event event) {
        GattConnection.disconnectOf(this.connection, event.getMessage());
    }

    @Override
    public void onDisconnected() {
        if (GattConnection.isReady(this.connection)) {
            this.reconnector.reconnect();
        } else {
            GattConnection.disconnectOf(this.connection, Utils2.decodeOffset("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x4D6B)));
        }
    }

    @Override
    public void onClose(final OpenEvent openEvent) {
    }
}
