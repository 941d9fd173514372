/*
 * Result callback that handles each result in a fixed order. It resets the account lookup for the
 * session's context. When the error is recoverable and the session is still connecting, it asks
 * the session to reconnect. It then hands the result to the listener, and finally disconnects the
 * notifier client if shouldNotify is set.
 */
package app.core;

public final class DelegatingEventHandler implements ResultCallback14 {
    public final ConnectionController session;
    public final ThreadHandler listener;
    public final boolean shouldNotify;
    public final ApiClient notifier;

    public DelegatingEventHandler(ConnectionController connectionController, ThreadHandler threadHandler, boolean z, ApiClient apiClient) {
        this.session = connectionController;
        this.listener = threadHandler;
        this.shouldNotify = z;
        this.notifier = apiClient;
    }

    @Override
    public final void onResult(SessionProvider2 sessionProvider2) {
        // The cast assumes every result delivered here is an ErrorResult3; any other type throws
        // ClassCastException.
        ErrorResult3 errorResult3 = (ErrorResult3) sessionProvider2;
        AccountLookup.forContext(ConnectionController.getContextOf(this.session)).reset();
        if (errorResult3.isRecoverable() && this.session.isConnecting()) {
            this.session.reconnect();
        }
        // The listener receives the result before the optional disconnect below.
        this.listener.setResult(errorResult3);
        if (this.shouldNotify) {
            this.notifier.disconnect();
        }
    }
}
