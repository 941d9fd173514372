/*
 * Chains a task to a continuation that yields another task. onComplete passes the finished task,
 * together with this runner, to the executor inside a CallbackRunnable. onSuccess, onFailure and
 * onCanceled copy a TContinuationResult outcome into target. cancel always throws
 * UnsupportedOperationException. The static getters expose function and target to code that holds
 * only the runner.
 */
package app.core;

import java.util.concurrent.Executor;

public final class ContinuationRunner<TResult, TContinuationResult>
    implements Viewable, Bindable, Consumer2<TContinuationResult>,
        Completable<TResult> {
  public final CompletionSource<TContinuationResult> target;
  public final Executor executor;
  public final Continuation<TResult, Task<TContinuationResult>> function;

  public ContinuationRunner(
      Executor executor,
      Continuation<TResult, Task<TContinuationResult>> function,
      CompletionSource<TContinuationResult> target) {
    this.executor = executor;
    this.function = function;
    this.target = target;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    // onComplete returns without running the continuation. The executor decides when and on which
    // thread CallbackRunnable runs.
    this.executor.execute(new CallbackRunnable(this, task));
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    this.target.setResult(result);
  }

  @Override
  public final void onFailure(Exception error) {
    this.target.setException(error);
  }

  @Override
  public final void onCanceled() {
    this.target.setCanceled();
  }

  @Override
  public final void cancel() {
    throw new UnsupportedOperationException();
  }

  public static Continuation getFunction(ContinuationRunner continuationRunner) {
    return continuationRunner.function;
  }

  public static CompletionSource getTarget(ContinuationRunner continuationRunner) {
    return continuationRunner.target;
  }
}
