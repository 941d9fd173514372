package app.core;

import android.app.Activity;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The {@link Task} that its producer completes once: with a result, an exception or a cancel. Its
 * listeners wait in a {@link ListenerQueue} and are told when it completes (at once when it already has).
 */
public final class CompletionSource<TResult> extends Task<TResult> {
    public final Object lock = new Object();
    public final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    public boolean complete;
    public volatile boolean canceled;
    public TResult result;
    public Exception exception;

    public CompletionSource() {
    }

    @Override
    public final boolean isComplete() {
        synchronized (lock) {
            return complete;
        }
    }

    public final boolean isDone() {
        return isComplete();
    }

    @Override
    public final boolean isCanceled() {
        return canceled;
    }

    @Override
    public final boolean isSuccessful() {
        synchronized (lock) {
            return complete && !canceled && exception == null;
        }
    }

    @Override
    public final TResult getResult() {
        synchronized (lock) {
            Preconditions3.checkState(complete);
            if (canceled) {
                throw new CancellationException();
            }
            if (exception != null) {
                throw new TaskException(exception);
            }
            return result;
        }
    }

    @Override
    public final <X extends Throwable> TResult getResult(Class<X> exceptionType) throws X {
        synchronized (lock) {
            Preconditions3.checkState(complete);
            if (canceled) {
                throw new CancellationException();
            }
            if (exceptionType.isInstance(exception)) {
                throw exceptionType.cast(exception);
            }
            if (exception != null) {
                throw new TaskException(exception);
            }
            return result;
        }
    }

    @Override
    public final Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Activity activity, Consumer2<? super TResult> listener) {
        return addOnSuccessListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Consumer2<? super TResult> listener) {
        return addOnSuccessListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, Consumer2<? super TResult> listener) {
        return listen(new OnCompleteHolder<TResult>(executor, listener));
    }

    public final Task<TResult> addCallback(Consumer2<? super TResult> listener) {
        return addOnSuccessListener(listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(ResultListener10<TResult> listener) {
        return addOnSuccessListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Executor executor, ResultListener10<TResult> listener) {
        return listen(new CompleteNotifier<TResult>(executor, listener));
    }

    @Override
    public final Task<TResult> addOnSuccessListener(Activity activity, ResultListener10<TResult> listener) {
        return addOnSuccessListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Bindable listener) {
        return addOnCanceledListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Executor executor, Bindable listener) {
        return listen(new TaskCompletionListener<TResult>(executor, listener));
    }

    @Override
    public final Task<TResult> addOnCanceledListener(Activity activity, Bindable listener) {
        return addOnCanceledListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(Viewable listener) {
        return addOnFailureListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final Task<TResult> addOnFailureListener(Executor executor, Viewable listener) {
        return listen(new CompletionNotifier<TResult>(executor, listener));
    }

    @Override
    public final Task<TResult> addOnFailureListener(Activity activity, Viewable listener) {
        return addOnFailureListener(CallbackExecutors.mainThread, listener);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Continuation<TResult, TContinuationResult> continuation) {
        return continueWith(CallbackExecutors.mainThread, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWith(Executor executor, Continuation<TResult, TContinuationResult> continuation) {
        CompletionSource<TContinuationResult> next = new CompletionSource<>();
        listen(new ContinuationTask<TResult, TContinuationResult>(executor, continuation, next));
        return next;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Continuation<TResult, Task<TContinuationResult>> continuation) {
        return continueWithTask(CallbackExecutors.mainThread, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> continueWithTask(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation) {
        CompletionSource<TContinuationResult> next = new CompletionSource<>();
        listen(new ContinuationRunner<TResult, TContinuationResult>(executor, continuation, next));
        return next;
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> addOnCompleteListener(SuccessContinuation<TResult, TContinuationResult> continuation) {
        return addOnCompleteListener(CallbackExecutors.mainThread, continuation);
    }

    @Override
    public final <TContinuationResult> Task<TContinuationResult> addOnCompleteListener(Executor executor, SuccessContinuation<TResult, TContinuationResult> continuation) {
        CompletionSource<TContinuationResult> next = new CompletionSource<>();
        listen(new TaskContinuation<TResult, TContinuationResult>(executor, continuation, next));
        return next;
    }

    public final void setResult(TResult value) {
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            result = value;
        }
        listeners.drain(this);
    }

    public final boolean trySetResult(TResult value) {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            result = value;
        }
        listeners.drain(this);
        return true;
    }

    public final void setException(Exception e) {
        Preconditions3.checkNotNull(e);
        synchronized (lock) {
            checkNotComplete();
            complete = true;
            exception = e;
        }
        listeners.drain(this);
    }

    public final void reportFailure(Exception e) {
        setException(e);
    }

    public final boolean trySetException(Exception e) {
        Preconditions3.checkNotNull(e);
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            exception = e;
        }
        listeners.drain(this);
        return true;
    }

    public final boolean setCanceled() {
        synchronized (lock) {
            if (complete) {
                return false;
            }
            complete = true;
            canceled = true;
        }
        listeners.drain(this);
        return true;
    }

    public final boolean cancel() {
        return setCanceled();
    }

    private Task<TResult> listen(Completable<TResult> listener) {
        listeners.enqueue(listener);
        synchronized (lock) {
            if (!complete) {
                return this;
            }
        }
        listeners.drain(this);
        return this;
    }

    private void checkNotComplete() {
        if (complete) {
            throw WrappedStateException2.fromResult(this);
        }
    }

    /** Tells a complete listener on its executor that the task completed, whichever way. */
    public static final class CompleteNotifier<TResult> implements Completable<TResult> {
        public final Object lock = new Object();
        public final Executor executor;
        public ResultListener10<TResult> listener;

        public CompleteNotifier(Executor executor, ResultListener10<TResult> listener) {
            this.executor = executor;
            this.listener = listener;
        }

        @Override
        public final void onComplete(final Task<TResult> task) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            executor.execute(new Runnable() {
                @Override
                public void run() {
                    synchronized (lock) {
                        if (listener != null) {
                            listener.onComplete(task);
                        }
                    }
                }
            });
        }

        @Override
        public final void cancel() {
            synchronized (lock) {
                listener = null;
            }
        }
    }
}
