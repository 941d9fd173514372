package app.core;

/**
 * Receiver for two kinds of firmware dispatch: a request over a BLE connection and a response for
 * a binary id.
 */
public interface CallbackSink {
    void dispatchRequest(BleConnection bleConnection, FirmwareInfo firmwareInfo, ProgressListener2 progressListener2);

    void dispatchResponse(BinaryId binaryId, FirmwareInfo firmwareInfo, Emitter emitter);
}
