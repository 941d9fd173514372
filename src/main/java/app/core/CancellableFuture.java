/*
 * A CompletableFuture that pairs a task with an HttpCall; cancel(true) cancels the call before
 * marking the future cancelled, while cancel(false) leaves the call running.
 */
package app.core;

import java.util.concurrent.CompletableFuture;

public class CancellableFuture<T> extends CompletableFuture<T> {
  public final CompletableFutureAdapter task;
  public final HttpCall canceller;

  public CancellableFuture(CompletableFutureAdapter task, HttpCall canceller) {
    this.task = task;
    this.canceller = canceller;
  }

  @Override
  public boolean cancel(boolean mayInterruptIfRunning) {
    if (mayInterruptIfRunning) {
      canceller.cancel();
    }
    return super.cancel(mayInterruptIfRunning);
  }

}
