/*
 * Adapts a completion callback onto a Callback6, reporting a fixed token on success and the
 * exception on failure.
 */
package app.core;

public class ForwardingAction implements Completion {
    public final BleConnection owner;
    public final Callback6 delegate;
    public final Object token;

    public ForwardingAction(BleConnection bleConnection, Callback6 callback6, Object obj) {
        this.owner = bleConnection;
        this.delegate = callback6;
        this.token = obj;
    }

    @Override
    public void flush() {
        // Success passes the token captured at construction, not anything produced by the
        // completion.
        this.delegate.onSuccess(this.token);
    }

    @Override
    public void dispatch(GeneralException generalException) {
        this.delegate.onError(generalException);
    }
}
