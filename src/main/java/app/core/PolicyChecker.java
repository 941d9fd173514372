package app.core;

import android.os.RemoteException;

/** Registers a listener with a client by the action that a {@link PolicyBuilder2} was given. */
public final class PolicyChecker<A extends Marker15, L> extends ApiCall2<A, L> {
    public final PolicyBuilder2<A, L> builder;

    public PolicyChecker(PolicyBuilder2<A, L> builder, ListenerHolder<L> listenerHolder, VersionedName[] features,
            boolean autoResolve) {
        super(listenerHolder, features, autoResolve);
        this.builder = builder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void execute(A client, Owner<Void> completion) throws RemoteException {
        PolicyBuilder2.getAction(builder).accept(client, completion);
    }
}
