/*
 * Bundles a call, the dispatcher for its response and a callback to run when it finishes, as three
 * fixed references.
 */
package app.core;

public final class PendingTask {
    public final ApiCall2<Marker15, ?> queue;
    public final RequestDispatcher<Marker15, ?> handler;
    public final Runnable onDone;

    public PendingTask(ApiCall2<Marker15, ?> linkedBlockingQueue, RequestDispatcher<Marker15, ?> responseHandler, Runnable runnable) {
        this.queue = linkedBlockingQueue;
        this.handler = responseHandler;
        this.onDone = runnable;
    }
}
