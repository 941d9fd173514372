/*
 * BLE request that marks its connection as UPDATING_FIRMWARE, signals completion to the request
 * listener, and then dispatches the firmware info through the connection's GATT registry with a
 * ConnectionStateRelay wrapping this task. Errors go to the progress listener, and createState
 * returns a new RetryPolicy on each call.
 */
package app.core;

public class FirmwareUpdateTask implements BleRequest {
    public final BleConnection connection;
    public final ProgressListener2 progressListener;
    public final FirmwareInfo firmwareInfo;

    public FirmwareUpdateTask(BleConnection bleConnection, FirmwareInfo firmwareInfo, ProgressListener2 progressListener2) {
        this.connection = bleConnection;
        this.firmwareInfo = firmwareInfo;
        this.progressListener = progressListener2;
    }

    @Override
    public void handleRequest(GattCallbacks callbacks, ResultListener8 onCompleteListener) {
        BleConnection.updateState(this.connection, ConnectionState.UPDATING_FIRMWARE);
        // onComplete runs before the dispatch, so the listener sees completion before the update
        // is handed to the registry.
        onCompleteListener.onComplete();

        // Start firmware update
        BleConnection.gattOf(this.connection).registry.dispatchRequest(
            this.connection,
            this.firmwareInfo,
            new ConnectionStateRelay(
                FirmwareUpdateTask.this));
    }

    @Override
    public void onError(GeneralException error) {
        progressListener.onError(error);
    }

    @Override
    public RetryStrategy createState() {
        return new RetryPolicy();
    }
}
