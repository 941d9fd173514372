package app.core;

/**
 * Ends a firmware check that found the device up to date: it lets the device go, and the session reports the
 * outcome from the disconnect ({@link DeviceCallback}).
 */
public class UpToDateRunnable implements Runnable {
    public final GattSession session;
    public final GattConnection2 connection;

    public UpToDateRunnable(GattSession session, GattConnection2 connection) {
        this.session = session;
        this.connection = connection;
    }

    @Override
    public void run() {
        this.connection.disconnect();
    }
}
