/*
 * Handles one step of a BLE connection. On success it stores a read characteristic found from the
 * result and passes the connection to the next handler. On failure it marks the connection
 * disconnected, records the error and runs deferred work.
 */
package app.core;

public class ConnectionListener6 implements Callback6<Version> {
    public final BleConnection client;
    public final DiscoveryResult channel;

    public ConnectionListener6(BleConnection bleConnectionActor, DiscoveryResult deviceService) {
        this.client = bleConnectionActor;
        this.channel = deviceService;
    }

    @Override
    public void onSuccess(Version gatt) {
        BleConnection actor = client;
        // Discovers the service against the connection's item list and stores the result as the
        // read characteristic before the next handler is started.
        BleConnection.setReadChar(actor,
                BleConnection.discoverService(actor, gatt, BleConnection.gattOf(actor).items));
        BleConnection.gattOf(client).handle.onCreate(client, channel, new GattServiceListener(this));
    }

    @Override
    public void onError(GeneralException e) {
        // State and error are set before runDeferred, so deferred work sees the failure.
        BleConnection.setState(client, ConnectionState.DISCONNECTED);
        BleConnection.setError(client, e);
        client.runDeferred();
    }
}
