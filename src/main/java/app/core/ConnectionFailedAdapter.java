package app.core;

/**
 * Hands a client's connection failure to the app's failure listener.
 */
public final class ConnectionFailedAdapter implements ConnectionFailedListener {
    public final ResultListener4 listener;

    public ConnectionFailedAdapter(ResultListener4 listener) {
        this.listener = listener;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.listener.onResult(result);
    }
}
