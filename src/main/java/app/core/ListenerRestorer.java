package app.core;

import java.util.Set;

/**
 * Stands in for a connection's listeners while one caller connects: on the first event it puts the earlier
 * listeners back and hands the event to that caller.
 */
public class ListenerRestorer implements ConnectionListener7 {
    public final BleConnection connection;
    public final Set<ConnectionListener7> saved;
    public final ConnectionListener7 listener;

    public ListenerRestorer(BleConnection connection, Set<ConnectionListener7> saved, ConnectionListener7 listener) {
        this.connection = connection;
        this.saved = saved;
        this.listener = listener;
    }

    @Override
    public void onConnected() {
        BleConnection.setListeners(this.connection, this.saved);
        this.listener.onConnected();
    }

    @Override
    public void onReceived(GeneralException error) {
        BleConnection.setListeners(this.connection, this.saved);
        this.listener.onReceived(error);
    }

    @Override
    public void onDisconnected() {
        BleConnection.setListeners(this.connection, this.saved);
        this.listener.onDisconnected();
    }
}
