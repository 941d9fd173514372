package app.core;

import android.os.RemoteException;

/**
 * Registers a listener with a connected client, and remembers its registration under the
 * listener's key so that it can be unregistered (or registered again after a reconnection).
 */
public final class RegistrationCall extends RemoteOperation<Void> {
    public final PendingTask pending;

    public RegistrationCall(PendingTask pending, Owner<Void> completion) {
        super(3, completion);
        this.pending = pending;
    }

    @Override
    public final void invokeRemote(ConnectionManager2<?> connectionManager) throws RemoteException {
        this.pending.queue.execute(connectionManager.getClient(), this.completer);
        KeyReference<?> key = this.pending.queue.getListenerHolder();
        if (key != null) {
            connectionManager.getClientMap().put(key, this.pending);
        }
    }

    @Override
    public final VersionedName[] resolveTargets(ConnectionManager2<?> connectionManager) {
        return this.pending.queue.getTargets();
    }

    @Override
    public final boolean matches(ConnectionManager2<?> connectionManager) {
        return this.pending.queue.shouldAutoResolve();
    }
}
