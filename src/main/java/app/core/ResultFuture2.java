package app.core;

import java.util.concurrent.TimeUnit;

/**
 * A result of a call to a remote service that comes later: it can be waited for, handed to a
 * callback, cancelled or transformed into another result.
 */
public abstract class ResultFuture2<R extends SessionProvider2> {

    /** Waits until the result is there and returns it. */
    public abstract R poll();

    /** Waits at most the given time for the result and returns it, or a failed result. */
    public abstract R awaitResult(long timeout, TimeUnit unit);

    /** Hands the result to the callback once it is there. */
    public abstract void subscribe(ResultCallback14<? super R> callback);

    /** Hands the result to the callback once it is there, or a failed result after the timeout. */
    public abstract void scheduleWait(ResultCallback14<? super R> callback, long timeout, TimeUnit unit);

    /** Tells the listener the status of the result once it is there. */
    public abstract void addListener(ResultCallback7 listener);

    public abstract void cancel();

    /** Tells whether the result was cancelled. */
    public abstract boolean isDone();

    public abstract <S extends SessionProvider2> TransformedFuture<S> map(ValueMapper<? super R, ? extends S> transform);
}
