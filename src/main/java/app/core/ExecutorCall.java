/*
 * HttpCall wrapper that forwards every operation to a delegate call and holds an executor beside
 * it. Only enqueue adds work. It passes the callback through a null check, then wraps it in an
 * ExecutorCallback that also receives this call. The delegate's results therefore reach the caller
 * through that wrapper, which can reach the executor through this object.
 */
package app.core;

import java.io.IOException;
import java.util.concurrent.Executor;

public final class ExecutorCall<T> implements HttpCall<T> {

    public final Executor callbackExecutor;
    public final HttpCall<T> delegate;


    public ExecutorCall(Executor executor, HttpCall<T> httpCall) {
        this.callbackExecutor = executor;
        this.delegate = httpCall;
    }


    /**
     * The null-check message is rebuilt from stored text before the callback and message are
     * handed to TypeUtils.requireNonNull. The delegate only sees the wrapped callback, never the
     * raw one.
     */
    @Override
    public void enqueue(final ResponseCallback2<T> responseCallback2) {
        short key = (short) (KeySource.key() ^ 0xffffcbdf);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CodePointCodec codec = CodePointCodec.forCodePoint(codePoint);
            codePoints[i] = codec.fromValue(codec.toValue(codePoint) - (key + key + key + i));
            i++;
        }
        TypeUtils.requireNonNull(responseCallback2, new String(codePoints, 0, i));
        this.delegate.enqueue(new ExecutorCallback(this, responseCallback2));
    }

    @Override
    public boolean isExecuted() {
        return this.delegate.isExecuted();
    }

    @Override
    public Response2<T> execute() throws IOException {
        return this.delegate.execute();
    }

    @Override
    public void cancel() {
        this.delegate.cancel();
    }

    @Override
    public boolean isCanceled() {
        return this.delegate.isCanceled();
    }

    /**
     * Wraps a clone of the delegate with the same executor, so the copy is a new ExecutorCall with
     * its own delegate rather than one sharing this instance's delegate.
     */
    @Override
    public HttpCall<T> clone() {
        return new ExecutorCall<>(this.callbackExecutor, this.delegate.clone());
    }

    @Override
    public Endpoint request() {
        return this.delegate.request();
    }
}
