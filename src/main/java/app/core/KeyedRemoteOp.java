/*
 * Cancels a pending registration held in the connection manager's client map under this
 * operation's key. invokeRemote removes the entry and, if it was present, unregisters its handler
 * with the client and clears its queue. Otherwise it completes the result with false.
 * resolveTargets and matches only read the same entry, without removing it.
 */
package app.core;

import android.os.RemoteException;

public final class KeyedRemoteOp extends RemoteOperation<Boolean> {
    public final KeyReference<?> key;

    @Override 
    public final void onPermissionResult(ListenerRegistry listenerRegistry, boolean flag) {
    }

    public KeyedRemoteOp(KeyReference<?> keyReference, Owner<Boolean> resultSlot) {
        super(4, resultSlot);
        this.key = keyReference;
    }

    @Override 
    public final void invokeRemote(ConnectionManager2<?> connectionManager) throws RemoteException {
        // Removing rather than reading means a repeated run finds nothing and reports false.
        PendingTask pending = (PendingTask) connectionManager.getClientMap().remove(this.key);
        if (pending != null) {
            // The result is not set in this branch; the completer is handed to the handler's
            // unregister call instead.
            pending.handler.unregister(connectionManager.getClient(), this.completer);
            pending.queue.clear();
            return;
        }
        this.completer.setResult(false);
    }

    @Override 
    public final VersionedName[] resolveTargets(ConnectionManager2<?> connectionManager) {
        PendingTask pending = (PendingTask) connectionManager.getClientMap().get(this.key);
        if (pending == null) {
            // Null when nothing is pending under this key.
            return null;
        }
        return pending.queue.getTargets();
    }

    @Override 
    public final boolean matches(ConnectionManager2<?> connectionManager) {
        PendingTask pending = (PendingTask) connectionManager.getClientMap().get(this.key);
        // True only while an entry exists and its queue reports it should auto-resolve.
        return pending != null && pending.queue.shouldAutoResolve();
    }
}
