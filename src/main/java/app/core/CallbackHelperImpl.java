package app.core;

import android.os.Bundle;

/**
 * Tells the dispatcher of connection callbacks whether the API client is connected; the client
 * keeps no connection hint for late listeners.
 */
public final class CallbackHelperImpl implements MediaConnection {
    public final ConnectionController client;

    public CallbackHelperImpl(ConnectionController client) {
        this.client = client;
    }

    @Override
    public final boolean isConnected() {
        return this.client.isConnected();
    }

    @Override
    public final Bundle getExtraArgs() {
        return null;
    }
}
