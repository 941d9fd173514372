package app.core;

/** Starts the GATT connection once the device's cloud record is there; reports a failed fetch. */
public class DeviceConnectCallback implements ResultCallback9<DiscoveryResult> {
    public final BleConnection connection;

    public DeviceConnectCallback(BleConnection connection) {
        this.connection = connection;
    }

    @Override
    public void onSuccess(DiscoveryResult discoveryResult) {
        BleConnection.connectGatt(this.connection, discoveryResult);
    }

    @Override
    public void onError(HttpErrorException error) {
        BleConnection.setState(this.connection, ConnectionState.DISCONNECTED);
        BleConnection.setError(this.connection, new GeneralException(error));
    }
}
