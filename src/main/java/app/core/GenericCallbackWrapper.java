package app.core;

/** Forwards a result or an error to the delegate only while the guard is not done. */
public class GenericCallbackWrapper<T> implements Callback6<T> {
  public final CompletionFlag guard;
  public final Callback6<T> delegate;

  public GenericCallbackWrapper(CompletionFlag guard, Callback6<T> delegate) {
    this.guard = guard;
    this.delegate = delegate;
  }

  @Override
  public void onError(GeneralException error) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onError(error);
    }
  }

  @Override
  public void onSuccess(T value) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onSuccess(value);
    }
  }
}
