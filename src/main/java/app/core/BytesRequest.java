/*
 * Queued BLE request that passes a payload for one characteristic id to the GATT callbacks. Before
 * the call it checks the link, and failures reach the caller only through the future.
 */
package app.core;

public class BytesRequest implements BleRequest {
    public final BleConnection connection;
    public final Lifecycle2 future;
    public final Holder3 uuid;
    public final byte[] payload;

    public BytesRequest(BleConnection connection, Lifecycle2 future, Holder3 uuid, byte[] payload) {
        this.connection = connection;
        this.future = future;
        this.uuid = uuid;
        this.payload = payload;
    }

    @Override // app.core.BleRequest
    public void handleRequest(GattCallbacks api, ResultListener8 listener) {
        // With no GATT handle or a dropped connection, the call is skipped and the future gets a
        // WrappedError carrying the device id.
        if (BleConnection.getGatt(this.connection) == null || !this.connection.isConnected()) {
            this.future.attach(new WrappedError(BleConnection.getDeviceId(this.connection)));
        } else {
            // The listener is wrapped together with this request in a DelegatingStopper, which
            // serves as the completion callback.
            api.onValueChanged(BleConnection.getGatt(this.connection), this.uuid, this.payload, new DelegatingStopper(this, listener));
        }
    }

    @Override // app.core.BleRequest
    public RetryStrategy createState() {
        // Each call builds a new retry policy, so no retry state is shared between requests.
        return new RetryPolicy2();
    }

    @Override // app.core.BleRequest
    public void onError(GeneralException e) {
        this.future.attach(e);
    }
}
