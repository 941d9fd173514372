package app.core;

import android.os.RemoteException;

/** Unregisters a listener from a client by the predicate that a {@link PolicyBuilder2} was given. */
public final class PolicyAction<A extends Marker15, L> extends RequestDispatcher<A, L> {
    public final PolicyBuilder2<A, L> builder;

    public PolicyAction(PolicyBuilder2<A, L> builder, KeyReference<L> listenerKey) {
        super(listenerKey);
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void handleRequest(A client, Owner<Boolean> owner) throws RemoteException {
        PolicyBuilder2.getPredicate(builder).accept(client, owner);
    }
}
