package app.core;

/** Closes a connection that nobody holds any more (see {@link BleConnection#suspend()}). */
public class CleanupTask implements Runnable {
    public final BleConnection connection;

    public CleanupTask(BleConnection connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        if (this.connection.suspendCount > 0) {
            return;
        }
        GattConnection2 gatt = BleConnection.getGatt(this.connection);
        if (gatt != null && gatt.isConnected()) {
            gatt.disconnect();
        }
    }
}
