package app.core;

import android.os.Looper;

import java.lang.ref.WeakReference;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One step of a chain of transformed results. It receives the result of a pending call; on
 * success it runs the mapper on a worker thread and hands the mapper's pending result to the next
 * step; on failure it hands the mapper's failure status on.
 */
public final class ResultFuture<R extends SessionProvider2> extends TransformedFuture<R> implements ResultCallback14<R> {

    public static final ExecutorService WORKER = Executors.newCachedThreadPool();

    public ValueMapper<? super R, ? extends SessionProvider2> mapper = null;
    public ResultFuture<? extends SessionProvider2> next = null;
    public volatile ResultCallback14<? super R> callbacks = null;
    public ResultFuture2<R> pending = null;
    public final Object lock = new Object();
    public ErrorResult3 status = null;
    public final WeakReference<ApiClient> clientRef;
    public final ResultHandler handler;
    public boolean registered = false;

    public ResultFuture(WeakReference<ApiClient> clientRef) {
        this.clientRef = java.util.Objects.requireNonNull(clientRef);
        ApiClient client = clientRef.get();
        this.handler = new ResultHandler(this, client != null ? client.getLooper() : Looper.getMainLooper());
    }

    @Override
    public final <S extends SessionProvider2> TransformedFuture<S> map(ValueMapper<? super R, ? extends S> transform) {
        ResultFuture<S> nextStep;
        synchronized (this.lock) {
            if (this.mapper != null) {
                throw new IllegalStateException();
            }
            this.mapper = transform;
            nextStep = new ResultFuture<>(this.clientRef);
            this.next = nextStep;
            start();
        }
        return nextStep;
    }

    @Override
    public final void onResult(final R result) {
        synchronized (this.lock) {
            if (!result.getSession().isSuccess()) {
                fail(result.getSession());
                PendingResultBase.releaseResult(result);
            } else if (this.mapper != null) {
                WORKER.submit(new Runnable() {
                    @Override
                    public void run() {
                        runMapper(result);
                    }
                });
            } else if (hasCallbacks()) {
                this.callbacks.onResult(result);
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void runMapper(R result) {
        try {
            ResultFuture2<?> mapped = ((ValueMapper<R, ? extends SessionProvider2>) this.mapper).map(result);
            this.handler.sendMessage(this.handler.obtainMessage(0, mapped));
        } catch (RuntimeException e) {
            this.handler.sendMessage(this.handler.obtainMessage(1, e));
        } finally {
            PendingResultBase.releaseResult(result);
            ApiClient client = this.clientRef.get();
            if (client != null) {
                client.removeStatusListener(this);
            }
        }
    }

    /** Drops the callbacks, so that nothing more is delivered. */
    public final void release() {
        this.callbacks = null;
    }

    /** Takes the pending result whose outcome this step receives. */
    @SuppressWarnings("unchecked")
    public final void completeWith(ResultFuture2<?> pendingResult) {
        synchronized (this.lock) {
            this.pending = (ResultFuture2<R>) pendingResult;
            start();
        }
    }

    private void start() {
        if (this.mapper == null && this.callbacks == null) {
            return;
        }
        ApiClient client = this.clientRef.get();
        if (!this.registered && this.mapper != null && client != null) {
            client.addStatusListener(this);
            this.registered = true;
        }
        if (this.status != null) {
            deliverFailure(this.status);
        } else if (this.pending != null) {
            this.pending.subscribe(this);
        }
    }

    private void fail(ErrorResult3 failure) {
        synchronized (this.lock) {
            this.status = failure;
            deliverFailure(failure);
        }
    }

    private void deliverFailure(ErrorResult3 failure) {
        synchronized (this.lock) {
            if (this.mapper != null) {
                ErrorResult3 mapped = java.util.Objects.requireNonNull(this.mapper.prepare(failure));
                java.util.Objects.requireNonNull(this.next).fail(mapped);
            }
        }
    }

    private boolean hasCallbacks() {
        return this.callbacks != null && this.clientRef.get() != null;
    }

    public static Object getLock(ResultFuture<?> future) {
        return future.lock;
    }

    public static ResultFuture<?> getTarget(ResultFuture<?> future) {
        return future.next;
    }

    public static void setResult(ResultFuture<?> target, ErrorResult3 status) {
        target.fail(status);
    }
}
