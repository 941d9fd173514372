/*
 * Adapts an HttpCall into a CompletableFuture. adapt enqueues the call with a CompletableCallback
 * that completes the returned CancellableFuture, and getResponseType reports the Type given at
 * construction.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureAdapter<R> implements CallAdapter<R, CompletableFuture<R>> {
    public final Type type;

    public CompletableFutureAdapter(Type type) {
        this.type = type;
    }

    @Override
    public Type getResponseType() {
        return type;
    }

    @Override
    public CompletableFuture<R> adapt(HttpCall<R> call) {
        CancellableFuture<R> future = new CancellableFuture<>(this, call);
        call.enqueue(new CompletableCallback<>(this, future));
        return future;
    }

}
