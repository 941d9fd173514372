/*
 * RequestDispatcher bound to a KeyReference that forwards each request: handleRequest gets the
 * predicate PolicyBuilder2.getPredicate returns for the owner and calls its dispatch with the same
 * marker and callback owner, letting a RemoteException propagate.
 */
package app.core;

import android.os.RemoteException;

public final class ForwardingCallback8 extends RequestDispatcher {
    public final PolicyBuilder2 owner;

    public ForwardingCallback8(PolicyBuilder2 owner, KeyReference reference) {
        super(reference);
        this.owner = owner;
    }

    @Override // app.core.RequestDispatcher
    public final void handleRequest(Marker15 marker, Owner callbackOwner) throws RemoteException {
        PolicyBuilder2.getPredicate(this.owner).dispatch(marker, callbackOwner);
    }
}
