/*
 * Runs a SuccessContinuation for a finished Task on the given Executor and sends its outcome to a
 * CompletionSource. dispatch wraps the task in a TaskRunnable and hands it to the executor.
 * setResult, setException and setCanceled pass straight to completionSource. cancel is not
 * supported and throws UnsupportedOperationException.
 */
package app.core;

import java.util.concurrent.Executor;

public final class TaskContinuation<TResult, TContinuationResult> implements Viewable, Bindable, Consumer2<TContinuationResult>, Completable<TResult> {
    public final Executor executor;
    public final SuccessContinuation<TResult, TContinuationResult> continuation;
    public final CompletionSource<TContinuationResult> completionSource;

    public TaskContinuation(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation, CompletionSource<TContinuationResult> completionSource) {
        this.executor = executor;
        this.continuation = continuation;
        this.completionSource = completionSource;
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        this.executor.execute(new TaskRunnable(this, task));
    }

    @Override
    public final void cancel() {
        throw new UnsupportedOperationException();
    }

    @Override
    public final void setResult(TContinuationResult tcontinuationresult) {
        this.completionSource.setResult(tcontinuationresult);
    }

    @Override
    public final void setException(Exception exc) {
        this.completionSource.setException(exc);
    }

    @Override
    public final void setCanceled() {
        this.completionSource.setCanceled();
    }

    /**
     * Static access to the continuation field for code outside this class.
     */
    public static SuccessContinuation getContinuation(TaskContinuation taskContinuation) {
        return taskContinuation.continuation;
    }
}
