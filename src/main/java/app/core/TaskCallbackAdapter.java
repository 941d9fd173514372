/*
 * Holds every argument of a pending request so that a successful discovery call replays it through
 * SessionController.dispatchKeyed; the DiscoveryResult itself is never read. On error, the HTTP
 * exception is turned into a response through toResponse with the stored listener before it
 * reaches the sink.
 */
package app.core;

/**
 * On success hands all stored values on to the session controller; on error reports to the sink.
 */
public class TaskCallbackAdapter implements ResultCallback9<DiscoveryResult> {
    public final SessionController session;
    public final BleConnection request;
    public final BinaryId listener;
    public final SettingKey options;
    public final Object payload;
    public final Callback6 sink;

    public TaskCallbackAdapter(SessionController session, BleConnection request, BinaryId listener, SettingKey options, Object payload, Callback6 sink) {
        this.session = session;
        this.request = request;
        this.listener = listener;
        this.options = options;
        this.payload = payload;
        this.sink = sink;
    }

    @Override
    public void onResult(final DiscoveryResult result) {
        SessionController.dispatchKeyed(session, request, listener, options, payload, sink);
    }

    @Override
    public void onError(HttpErrorException exception) {
        sink.onError(exception.toResponse(listener));
    }
}
