/*
 * Adapts a callback so that each successful BeaconDevice result goes through
 * ResultConverter.convert before it reaches the delegate.
 */
package app.core;

public class ConvertingListener implements ResultCallback9<BeaconDevice> {
    public final GattConnector converter;
    public final ResultCallback9 delegate;

    public ConvertingListener(
        GattConnector converter,
        ResultCallback9 callback) {
        this.converter = converter;
        this.delegate = callback;
    }

    @Override
    public void onSuccess(BeaconDevice beaconDevice) {
        // Conversion uses the static ResultConverter rather than the stored converter.
        delegate.onSuccess(ResultConverter.convert(beaconDevice));
    }
    @Override
    public void onError(HttpErrorException runtimeException) {
        // Errors reach the delegate unchanged.
        delegate.onError(runtimeException);
    }
}
