package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A pending result that may already hold its result, so that it can be asked for at once.
 */
public abstract class FutureBase<R extends SessionProvider2> {

    /** Tells whether the result is there. */
    public abstract boolean isDone();

    /** Returns the result, which must be there already. */
    public abstract R getOrThrow();

    public abstract R getResult();

    public abstract R getWithTimeout(long timeout, TimeUnit unit);

    public abstract void cancel();

    public abstract boolean isCancelled();

    public abstract void addListener(ResultCallback14<? super R> callback);

    public abstract void addTimedListener(ResultCallback14<? super R> callback, long timeout, TimeUnit unit);

    public abstract void setCallback(ResultCallback7 callback);

    public abstract <S extends SessionProvider2> TransformedFuture<S> transform(ValueMapper<? super R, ? extends S> transform);
}
