/*
 * Base class for requests tied to a listener key. Subclasses implement handleRequest, and
 * unregister forwards to it with the same client and result owner.
 */
package app.core;

import android.os.RemoteException;

public abstract class RequestDispatcher<A extends Marker15, L> {
    public final KeyReference<L> listenerHolder;

    public abstract void handleRequest(A client, Owner<Boolean> owner) throws RemoteException;

    public final void unregister(A client, Owner<Boolean> owner) throws RemoteException {
        handleRequest(client, owner);
    }

    public RequestDispatcher(KeyReference<L> keyReference) {
        this.listenerHolder = keyReference;
    }

    public KeyReference<L> getListenerHolder() {
        return this.listenerHolder;
    }
}
