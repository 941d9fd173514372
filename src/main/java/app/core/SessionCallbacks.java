/*
 * Connection callbacks for a client manager. When a session starts, the manager's client is given
 * a new WeakCallback wrapping the manager. On a state change, under the manager's lock, sign-in is
 * either abandoned and the remaining clients connected, or the whole connection is failed with the
 * outcome.
 */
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
        // Both lookups go through checkNotNull, so the manager must hold settings and a client
        // before a session starts.
        ClientSettings clientConfig = Preconditions2.checkNotNull(ClientConnectionManager.getClientSettings(this.manager));
        Preconditions2.checkNotNull(ClientConnectionManager.getClient(this.manager)).onPacket(new WeakCallback(this.manager));
    }

    @Override
    public final void onStateChanged(ConnectionResult connectionOutcome) {
        // The lock is taken before the try and released in finally, so the check and the
        // transition it picks run as one step for other holders of the lock.
        ClientConnectionManager.getLock(this.manager).lock();
        try {
            if (ClientConnectionManager.canResolveWithoutSignIn(this.manager, connectionOutcome)) {
                ClientConnectionManager.abortSignIn(this.manager);
                ClientConnectionManager.connectRemainingClients(this.manager);
            } else {
                ClientConnectionManager.failConnection(this.manager, connectionOutcome);
            }
        } finally {
            ClientConnectionManager.getLock(this.manager).unlock();
        }
    }
}
