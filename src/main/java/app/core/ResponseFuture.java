package app.core;

import java.util.concurrent.CompletableFuture;

/** The future that {@link CompletableFutureCallAdapter} returns: cancelling it cancels the call. */
public class ResponseFuture<T> extends CompletableFuture<T> {
    public final CompletableFutureCallAdapter adapter;
    public final HttpCall call;

    public ResponseFuture(CompletableFutureCallAdapter adapter, HttpCall call) {
        this.adapter = adapter;
        this.call = call;
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        if (mayInterruptIfRunning) {
            call.cancel();
        }
        return super.cancel(mayInterruptIfRunning);
    }
}
