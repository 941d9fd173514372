/*
 * Adapts an HttpCall into a CompletableFuture of Response2. adapt creates a ResponseFuture,
 * enqueues the call with a FutureResponseCallback bound to that future, and returns the future at
 * once without waiting for the call.
 */
package app.core;

import java.lang.reflect.Type;
import java.util.concurrent.CompletableFuture;

public final class CompletableFutureCallAdapter<R>
    implements CallAdapter<R, CompletableFuture<Response2<R>>> {
  public final Type responseType;

  public CompletableFutureCallAdapter(Type responseType) {
    this.responseType = responseType;
  }

  @Override
  public Type getResponseType() {
    return responseType;
  }

  @Override
  public CompletableFuture<Response2<R>> adapt(final HttpCall<R> call) {
    ResponseFuture future = new ResponseFuture(this, call);
    call.enqueue(new FutureResponseCallback(this, future));
    return future;
  }
}
