package app.core;

/** Forwards progress, completion and errors to the delegate only while the guard is not done. */
public class InterceptorWrapper implements ProgressListener2 {
  public final CompletionFlag guard;
  public final ProgressListener2 delegate;

  public InterceptorWrapper(CompletionFlag guard, ProgressListener2 delegate) {
    this.guard = guard;
    this.delegate = delegate;
  }

  @Override
  public void onProgress(float progress, String message) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onProgress(progress, message);
    }
  }

  @Override
  public void onComplete() {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onComplete();
    }
  }

  @Override
  public void onError(GeneralException exception) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onError(exception);
    }
  }
}
