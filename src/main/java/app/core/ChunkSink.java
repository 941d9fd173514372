/*
 * Receives results from a message exchange over a BLE connection. Incoming bytes go back into the
 * stream handler's exchange, together with its peer and store. Errors are logged and then
 * forwarded to the delegate listener.
 */
package app.core;

public class ChunkSink
implements MessageListener {
    public final StreamHandler streamHandler;
    public final BleConnection connection;
    public final StateListener2 delegate;

    public ChunkSink(StreamHandler streamHandler, BleConnection bleConnection, StateListener2 stateListener2) {
        this.streamHandler = streamHandler;
        this.connection = bleConnection;
        this.delegate = stateListener2;
    }

    @Override
    public void onBytes(byte[] bytes) {
        // Each received chunk restarts the exchange with the same connection and delegate, so the
        // handler is driven one chunk at a time.
        StreamHandler.invokeExchange(this.streamHandler, this.connection, StreamHandler.getPeer(this.streamHandler), StreamHandler.getStore(this.streamHandler), bytes, this.delegate);
    }

    @Override
    public void onResult(GeneralException generalException) {
        int key = RandomSource.nextInt2();
        // A warning is logged from a decoded text before the error is passed on unchanged to the
        // delegate.
        Logger3.warn(TextTools.decodeSingle("", (short)(key ^ 0x1780)));
        this.delegate.onResult(generalException);
    }
}
