/*
 * Request step that calls readRemoteRssi on the connection returned by
 * BleConnection.serviceRetried, wrapping this object and innerListener in a
 * ProgressListenerAdapter. Errors are passed on to the delegate.
 */
package app.core;

public class RouteDispatcher implements BleRequest {

    public final BleConnection dispatcher;
    public final Callback6 delegate;

    public RouteDispatcher(BleConnection dispatcher, Callback6 delegate) {
        this.dispatcher = dispatcher;
        this.delegate = delegate;
    }

    @Override
    public void handleRequest(GattCallbacks callbacks, ResultListener8 innerListener) {
        // The callbacks argument is not used.
        BleConnection.serviceRetried(dispatcher).readRemoteRssi(new ProgressListenerAdapter(this, innerListener));
    }

    @Override
    public void onError(GeneralException error) {
        delegate.onError(error);
    }

    @Override
    public RetryStrategy createState() {
        // Returns a new object on each call, so separate requests share no retry state.
        return new RetryPolicy2();
    }
}
