package app.core;

/**
 * First step of a connection to a beacon: fetches the device's record (its settings and shadow) from the
 * cloud, which the GATT connection then starts with.
 */
public class GattConnector {
    public final BeaconClient client;

    public GattConnector(BeaconClient client) {
        this.client = client;
    }

    public void connect(BeaconType type, BinaryId deviceId, ResultCallback9<DiscoveryResult> callback) {
        this.client.getDeviceSettings(deviceId, new ForwardingListener3(this, callback));
    }
}
