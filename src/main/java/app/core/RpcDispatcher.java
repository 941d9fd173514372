/*
 * BLE request that reads the connection's characteristic and reports failures to a message
 * listener. With no characteristic or no link, the listener gets a wrapped error built from the
 * pending operations, and no read is issued.
 */
package app.core;

public class RpcDispatcher implements BleRequest {
    public final MessageListener sink;
    public final BleConnection transport;
    public final Holder3 codec;

    public RpcDispatcher(BleConnection bleConnection, MessageListener messageListener, Holder3 destination) {
        this.transport = bleConnection;
        this.sink = messageListener;
        this.codec = destination;
    }

    @Override
    public void handleRequest(GattCallbacks gattCallbacks, ResultListener8 resultListener8) {
        if (BleConnection.getCharacteristic(this.transport) == null || !this.transport.isConnected()) {
            this.sink.onResult(new WrappedError(BleConnection.getPendingOps(this.transport)));
            return;
        }
        // The read's outcome comes back through a wrapper that holds this dispatcher and the
        // result listener.
        gattCallbacks.onCharacteristicRead(BleConnection.getCharacteristic(this.transport), this.codec, new SessionWrapper(this, resultListener8));
    }

    @Override
    public RetryStrategy createState() {
        // Every call returns a fresh retry state, so retries are counted per request and not
        // shared.
        return new RetryPolicy2();
    }

    @Override
    public void onError(GeneralException errorInfo) {
        this.sink.onResult(errorInfo);
    }
}
