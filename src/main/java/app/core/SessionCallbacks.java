package app.core;

import android.os.Bundle;

public final class SessionCallbacks implements ClientCallbacks2, Callback4 {
    public final ClientConnectionManager manager;

    public SessionCallbacks(ClientConnectionManager clientConnectionManager) {
        this.manager = clientConnectionManager;
    }

    public SessionCallbacks(ClientConnectionManager clientConnectionManager, AccessTag accessTag) {
        this(clientConnectionManager);
    }

    @Override
    public final void onStatus(int i) {
    }

    @Override
    public final void onSessionStarted(Bundle bundle) {
        ClientConfig clientConfig = Preconditions2.checkNotNull(ClientConnectionManager.getConfig(this.manager));
        Preconditions2.checkNotNull(ClientConnectionManager.getClient(this.manager)).register(new WeakCallback(this.manager));
    }

    @Override
    public final void onStateChanged(ConnectionResult connectionOutcome) {
        ClientConnectionManager.getLock(this.manager).lock();
        try {
            if (ClientConnectionManager.canResolveWithoutSignInFor(this.manager, connectionOutcome)) {
                ClientConnectionManager.abortSignInFor(this.manager);
                ClientConnectionManager.startClientConnections(this.manager);
            } else {
                ClientConnectionManager.failConnectionFor(this.manager, connectionOutcome);
            }
        } finally {
            ClientConnectionManager.getLock(this.manager).unlock();
        }
    }
}
