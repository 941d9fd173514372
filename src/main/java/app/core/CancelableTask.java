/*
 * Request backed by a completion source. It reports established once that source is done, and
 * complete() finishes it with a null result. Each listener passed to withOptions is wrapped and
 * attached as a callback on that source.
 */
package app.core;

/**
 * Asynchronous call
 *
 */
public final class CancelableTask extends BaseRequest {
  public final CompletionSource<Void> future;
  
  public CancelableTask() {
    this.future = new CompletionSource<>();
  }
  
  @Override
  public final boolean isEstablished() {
    return future.isDone();
  }
  
  @Override
  public final BaseRequest withOptions(ActionListener fn) {
    UnitConsumer completion = new UnitConsumer(this, fn);
    future.addCallback(completion);
    return this;
  }
  
  public final void complete() {
    future.setResult(null);
  }
}
