package app.core;

/**
 * Removes a pending result from the registry's observed results once its status comes.
 */
public final class ObserverRemover2 implements ResultCallback7 {
    public final ListenerRegistry owner;
    public final PendingResultBase<?> observer;

    public ObserverRemover2(ListenerRegistry owner, PendingResultBase<?> observer) {
        this.owner = owner;
        this.observer = observer;
    }

    @Override
    public final void onResult(ErrorResult3 result) {
        ListenerRegistry.getObservers(this.owner).remove(this.observer);
    }
}
