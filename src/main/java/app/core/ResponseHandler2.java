/*
 * Passes a beacon-device request's outcome to a callback. On success the device is converted and
 * sent as the result; an HTTP error is turned into a response built with the stored id and sent as
 * an error.
 */
package app.core;

public class ResponseHandler2 implements ResultCallback9<BeaconDevice> {
    public final Callback6 sender;
    public final RequestProcessor encoder;
    public final BinaryId clock;

    public ResponseHandler2(RequestProcessor processor, Callback6 callback, BinaryId id) {
        this.encoder = processor;
        this.sender = callback;
        this.clock = id;
    }

    @Override
    public void onSuccess(BeaconDevice beaconDevice) {
        this.sender.sendResult(ResultConverter.convert(beaconDevice));
    }

    @Override
    public void onError(HttpErrorException httpErrorException) {
        this.sender.sendError(httpErrorException.toResponse(this.clock));
    }
}
