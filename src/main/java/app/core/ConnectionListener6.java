package app.core;

public class ConnectionListener6 implements Callback6<Version> {
    public final BleConnectionActor client;
    public final DiscoveryResult channel;

    public ConnectionListener6(BleConnectionActor bleConnectionActor, DiscoveryResult deviceService) {
        this.client = bleConnectionActor;
        this.channel = deviceService;
    }

    @Override
    public void onConnected(Version gatt) {
        BleConnectionActor actor = client;
        BleConnectionActor.setReadChar(actor,
                BleConnectionActor.discoverService(actor, gatt, BleConnectionActor.getGatt(actor).readProperty));
        BleConnectionActor.getGatt(client).connector.connect(client, channel, new GattServiceListener(this));
    }

    @Override
    public void onError(GeneralException e) {
        BleConnectionActor.setState(client, ConnectionState.DISCONNECTED);
        BleConnectionActor.setError(client, e);
        client.runDeferred();
    }
}
