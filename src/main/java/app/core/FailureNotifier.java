/*
 * Runnable that forwards a stored failure to the delegate of an ExecutorCallback, passing along
 * that callback's executor and the throwable.
 */
package app.core;

public class FailureNotifier implements Runnable {
    public final Throwable cause;
    public final ExecutorCallback holder;

    public FailureNotifier(ExecutorCallback callback, Throwable th) {
        this.holder = callback;
        this.cause = th;
    }

    @Override
    public void run() {
        this.holder.delegate.onFailure(this.holder.executor, this.cause);
    }
}
