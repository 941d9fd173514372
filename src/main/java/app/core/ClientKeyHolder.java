package app.core;

import android.os.Bundle;

/**
 * The connection callbacks that one API's client reports to: they hand each event on to the
 * callbacks of the API client that manages the clients, naming the API on a failure.
 */
public final class ClientKeyHolder implements ClientCallbacks2, Callback4 {
    public final BoundTarget<?> target;
    public final boolean required;
    public ApiConnectionCallbacks callbacks;

    public ClientKeyHolder(BoundTarget<?> target, boolean required) {
        this.target = target;
        this.required = required;
    }

    public final void setCallbacks(ApiConnectionCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    private ApiConnectionCallbacks checkCallbacks() {
        return Preconditions6.checkNotNull(this.callbacks);
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        checkCallbacks().onConnected(connectionHint);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
        checkCallbacks().onConnectionSuspended(cause);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        checkCallbacks().onConnectionFailed(result, this.target, this.required);
    }
}
