package app.core;

/** Starts the firmware update of a connection once the device's current firmware info is read. */
public class DeviceInfoResultListener implements ResultListener {
    public final BleConnection connection;
    public final ProgressListener2 listener;

    public DeviceInfoResultListener(BleConnection connection, ProgressListener2 listener) {
        this.connection = connection;
        this.listener = listener;
    }

    @Override
    public void onResult(FirmwareInfo firmwareInfo) {
        BleConnection.startFirmwareUpdate(this.connection, firmwareInfo, this.listener);
    }

    @Override
    public void onFailure(GeneralException exception) {
        this.listener.onError(exception);
    }
}
