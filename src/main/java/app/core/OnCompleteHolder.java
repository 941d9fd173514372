/*
 * Forwards a successful task to a listener on the given executor, unless cancel() has cleared the
 * listener first. The lock guards only the listener reference. Delivery itself runs in a
 * NotifyRunnable2 on the executor, which receives this holder and can read the lock and listener
 * through the static accessors.
 */
package app.core;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

public final class OnCompleteHolder<TResult> implements Completable<TResult> {
    public final Object lock = new Object();
    public final Executor executor;

    @Nullable
    public Consumer2<? super TResult> listener;

    public OnCompleteHolder(Executor executor,
        Consumer2<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    @Override
    public final void onComplete(Task<TResult> task) {
        // Failed tasks are dropped without any call.
        if (task.isSuccessful()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }

            // execute is called outside the lock, after the null check.
            executor.execute(new NotifyRunnable2(this, task));
        }
    }

    /**
     * Clearing the listener under the same lock makes onComplete's check see it.
     */
    @Override
    public final void cancel() {
        synchronized (lock) {
            listener = null;
        }
    }

    public static Object getLock(OnCompleteHolder holder) {
        return holder.lock;
    }

    public static Consumer2 getListener(OnCompleteHolder holder) {
        return holder.listener;
    }
}
