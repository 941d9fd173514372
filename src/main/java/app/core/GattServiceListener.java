package app.core;

/**
 * Ends the setup of a connection once the profile has written the device's pending settings: tells the
 * connection's listeners that it is connected and runs what was queued meanwhile, or fails the connection.
 */
public class GattServiceListener implements Callback6<Object> {
    public final ConnectionListener6 owner;

    public GattServiceListener(ConnectionListener6 owner) {
        this.owner = owner;
    }

    @Override
    public void onSuccess(Object result) {
        BleConnection.notifyConnected(this.owner.client);
        BleConnection.runNext(this.owner.client);
    }

    @Override
    public void onError(GeneralException e) {
        BleConnection.setState(this.owner.client, ConnectionState.DISCONNECTED);
        BleConnection.setError(this.owner.client, e);
        this.owner.client.runDeferred();
    }
}
