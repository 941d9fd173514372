package app.core;

/**
 * Checks a connected device's firmware once its identity characteristics have been read: the profile's
 * firmware registry tells the caller whether a newer firmware is there.
 */
public class RpcTarget implements ResultListener {
    public final BleConnection connection;
    public final Emitter target;

    public RpcTarget(BleConnection connection, Emitter target) {
        this.connection = connection;
        this.target = target;
    }

    @Override
    public void onResult(FirmwareInfo firmwareInfo) {
        BleConnection.gattOf(connection).registry.dispatchResponse(connection.getDeviceInfo().payload, firmwareInfo, target);
    }

    @Override
    public void onFailure(GeneralException exception) {
        target.onError(exception);
    }
}
