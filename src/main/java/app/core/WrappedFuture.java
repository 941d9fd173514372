/*
 * Wraps a ResultFuture2 and forwards each future operation to its PendingResultBase. The only
 * logic added is in getOrThrow, which returns immediately when a result exists and throws
 * otherwise.
 */
package app.core;

import java.util.concurrent.TimeUnit;

public final class WrappedFuture<R extends SessionProvider2> extends FutureBase<R> {
    public final PendingResultBase<R> delegate;

    public WrappedFuture(ResultFuture2<R> resultFuture2) {
        // The argument must also be a PendingResultBase, or construction throws
        // ClassCastException.
        this.delegate = (PendingResultBase<R>) resultFuture2;
    }

    @Override
    public final boolean isDone() {
        return this.delegate.hasResult();
    }

    @Override
    public final R getOrThrow() {
        if (isDone()) {
            // Because a result already exists, waiting with a zero timeout returns it without
            // blocking.
            return getWithTimeout(0L, TimeUnit.MILLISECONDS);
        }
        // No result yet: throws an IllegalStateException instead of waiting.
        short key = (short) (MaskSource.key() ^ 0x2875);
        short key2 = (short) (MaskSource.key() ^ 0x744f);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i = 0;
        while (codePointIterator.hasNext()) {
            int nextCodePoint = codePointIterator.nextCodePoint();
            CharCodec forCodePoint = CharCodec.forCodePoint(nextCodePoint);
            iArr[i] = forCodePoint.encodeUnit((i * key2 ^ key) + forCodePoint.decodeUnit(nextCodePoint));
            i++;
        }
        throw new IllegalStateException(new String(iArr, 0, i));
    }

    @Override
    public final R getResult() {
        // Returns whatever the delegate's poll yields, without waiting.
        return this.delegate.poll();
    }

    @Override
    public final R getWithTimeout(long j, TimeUnit timeUnit) {
        // Blocks for up to the given timeout, as the delegate's awaitResult does.
        return this.delegate.awaitResult(j, timeUnit);
    }

    @Override
    public final void cancel() {
        this.delegate.cancel();
    }

    @Override
    public final boolean isCancelled() {
        return this.delegate.isCancelled();
    }

    @Override
    public final void addListener(ResultCallback14<? super R> resultCallback14) {
        this.delegate.subscribe(resultCallback14);
    }

    @Override
    public final void addTimedListener(ResultCallback14<? super R> resultCallback14, long j, TimeUnit timeUnit) {
        // Registers a listener bounded by the given wait time through the delegate's scheduleWait.
        this.delegate.scheduleWait(resultCallback14, j, timeUnit);
    }

    @Override
    public final void setCallback(ResultCallback7 resultCallback7) {
        this.delegate.setCallback(resultCallback7);
    }

    @Override
    public final <S extends SessionProvider2> TransformedFuture<S> transform(ValueMapper<? super R, ? extends S> valueMapper) {
        // Mapping is done by the delegate, which returns a TransformedFuture of the mapped type.
        return this.delegate.map(valueMapper);
    }
}
