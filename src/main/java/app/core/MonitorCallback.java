package app.core;

/**
 * Runs once the Bluetooth adapter has been recovered after a GATT failure: the connection that failed is then
 * reported as disconnected.
 */
public class MonitorCallback implements Runnable {
    public final GattConnection2 connection;

    public MonitorCallback(GattConnection2 connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        GattConnection2.dispatchDisconnected(connection);
    }
}
