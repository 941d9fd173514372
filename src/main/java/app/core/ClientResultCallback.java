package app.core;

import android.os.Bundle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Once the helper client that clears the default account is connected, has it do so and report to
 * the waiting result.
 */
public final class ClientResultCallback implements ClientCallbacks2 {
    public final ConnectionController controller;
    public final AtomicReference<ApiClient> clientRef;
    public final ThreadHandler result;

    public ClientResultCallback(ConnectionController controller, AtomicReference<ApiClient> clientRef, ThreadHandler result) {
        this.controller = controller;
        this.clientRef = clientRef;
        this.result = result;
    }

    @Override
    public final void onConnected(Bundle connectionHint) {
        ConnectionController.notifyResultFrom(this.controller, Preconditions6.checkNotNull(this.clientRef.get()), this.result, true);
    }

    @Override
    public final void onConnectionSuspended(int cause) {
    }
}
