/*
 * Continues a request once a beacon device lookup finishes. On success the stored arguments are
 * handed to RequestProcessor. On failure an error response is sent to the callback.
 */
package app.core;

public class ResultDispatcher4
implements ResultCallback9<BeaconDevice> {
    public final RequestProcessor dispatchTarget;
    public final BleConnection cacheStore;
    public final BinaryId handler;
    public final SettingKey listener;
    public final Object payload;
    public final Callback6 sink;

    public ResultDispatcher4(RequestProcessor requestProcessor, BleConnection bleConnection, BinaryId binaryId, SettingKey settingKey, Object object, Callback6 callback6) {
        this.dispatchTarget = requestProcessor;
        this.cacheStore = bleConnection;
        this.handler = binaryId;
        this.listener = settingKey;
        this.payload = object;
        this.sink = callback6;
    }

    @Override
    public void onSuccess(BeaconDevice beaconDevice) {
        // The device delivered to onSuccess is not passed on. The request is dispatched with
        // exactly the values captured at construction.
        RequestProcessor.dispatchRequest(this.dispatchTarget, this.cacheStore, this.handler, this.listener, this.payload, this.sink);
    }

    @Override
    public void onError(HttpErrorException httpErrorException) {
        // The HTTP error is turned into a response tied to the same BinaryId and sent to the sink,
        // so the caller receives it through the same callback as a normal result.
        this.sink.onError(httpErrorException.toResponse(this.handler));
    }
}
