/*
 * Bridges callback-style HTTP completion to a CompletableFuture. A delivered response completes
 * the future normally, and a failure completes it exceptionally with the Throwable.
 */
package app.core;

import java.util.concurrent.CompletableFuture;

/**
 * CompletableFutureCallAdapter Response Callback to set the result into the returned
 * CompletableFuture.
 */
public class FutureResponseCallback implements ResponseCallback2 {

  public final CompletableFutureCallAdapter request;
  public final CompletableFuture future;

  public FutureResponseCallback(
          CompletableFutureCallAdapter request,
          CompletableFuture future
  ) {
    this.request = request;
    this.future = future;
  }

  @Override
  public void onResponse(HttpCall call, Response2 response) {
    // The response is not inspected, so every delivered response completes the future normally.
    future.complete(response);
  }

  @Override
  public void onFailure(HttpCall call, Throwable t) {
    future.completeExceptionally(t);
  }
}
