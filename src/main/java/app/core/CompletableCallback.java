package app.core;

import java.util.concurrent.CompletableFuture;

/**
 * Completes the future of {@link CompletableFutureAdapter} with the body of a successful response, or with the
 * failure: a {@link StatusException} for an unsuccessful response, or the error that stopped the call.
 */
public class CompletableCallback<R> implements ResponseCallback2<R> {
    public final CompletableFutureAdapter<R> adapter;
    public final CompletableFuture<R> future;

    public CompletableCallback(CompletableFutureAdapter<R> adapter, CompletableFuture<R> future) {
        this.adapter = adapter;
        this.future = future;
    }

    @Override
    public void onResponse(HttpCall<R> call, Response2<R> response) {
        if (response.isSuccessful()) {
            future.complete(response.body());
        } else {
            future.completeExceptionally(new StatusException(response));
        }
    }

    @Override
    public void onFailure(HttpCall<R> call, Throwable t) {
        future.completeExceptionally(t);
    }
}
