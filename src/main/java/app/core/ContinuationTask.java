/*
 * Adapts a continuation into a listener of a task. When a task is handed to addListener, the work
 * is dispatched on the stored executor as a TaskRunnable3 built from this object and that task,
 * and the static getters let that runnable reach the continuation and its completion source.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinuationTask<TResult, TContinuationResult> implements Completable<TResult> {
    public final Executor executor;
    public final Continuation<TResult, TContinuationResult> continuation;
    public final CompletionSource<TContinuationResult> task;

    public ContinuationTask(Executor executor,
                            Continuation<TResult, TContinuationResult> continuation,
                            CompletionSource<TContinuationResult> t) {
        this.executor = executor;
        this.continuation = continuation;
        this.task = t;
    }

    @Override
    public final void addListener(Task<TResult> task) {
        // Each call queues one runnable on the executor, so the work runs wherever that executor
        // runs it, not on the caller's thread.
        this.executor.execute(new TaskRunnable3(this, task));
    }

    @Override
    public final void removeListener() {
        // Listeners cannot be detached; every call throws.
        throw new UnsupportedOperationException();
    }

    public static CompletionSource getTask(ContinuationTask continuationTask) {
        return continuationTask.task;
    }

    public static Continuation getContinuation(ContinuationTask continuationTask) {
        return continuationTask.continuation;
    }
}
