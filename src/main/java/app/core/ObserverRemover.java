/*
 * Event handler that removes each reported result from its host's pending collection when the
 * event fires.
 */
package app.core;

public final class ObserverRemover implements EventHandler2 {
    public final PendingOps host;

    public ObserverRemover(PendingOps host) {
        this.host = host;
    }

    @Override
    public final void onEvent(PendingResultBase<?> result) {
        host.pending.remove(result);
    }
}
