package app.core;

/** Forwards the outcome of a firmware check to the delegate only while the guard is not done. */
public class ListenerWrapper implements Emitter {
  public final CompletionFlag guard;
  public final Emitter delegate;

  public ListenerWrapper(CompletionFlag guard, Emitter delegate) {
    this.guard = guard;
    this.delegate = delegate;
  }

  @Override
  public void onChanged(FirmwareInfo firmware) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onChanged(firmware);
    }
  }

  @Override
  public void onUnchanged(FirmwareInfo firmware) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onUnchanged(firmware);
    }
  }

  @Override
  public void onError(GeneralException error) {
    if (!CompletionFlag.isDone(guard)) {
      delegate.onError(error);
    }
  }
}
