/*
 * Forwards both listener callbacks to the wrapped delegate only while CompletionFlag.isDone
 * reports the shared guard as not done; once it does, calls are dropped without error.
 */
package app.core;

/** Forwards calls to the delegate only while the guard is not done. */
public class GuardedDelegate implements TransportListener {
  public final CompletionFlag guard;
  public final TransportListener delegate;

  public GuardedDelegate(CompletionFlag guard, TransportListener delegate) {
    this.guard = guard;
    this.delegate = delegate;
  }

  @Override
  public void onStateChanged(boolean state, Labeled result) {
    // The guard is checked on every call, so completing it between callbacks stops all later ones.
    if (!CompletionFlag.isDone(guard)) {
      delegate.onStateChanged(state, result);
    }
  }

  @Override
  public void onResponse(GeneralException response) {
      if (!CompletionFlag.isDone(guard)) {
      delegate.onResponse(response);
    }
  }
}
