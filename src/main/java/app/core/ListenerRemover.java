package app.core;

/**
 * Removes a listener from the list when the task is complete.
 */
public final class ListenerRemover implements ResultListener10 {
  public final ListenerRegistry owner;
  public final Owner listener;

  public ListenerRemover(ListenerRegistry owner, Owner listener) {
    this.owner = owner;
    this.listener = listener;
  }

  @Override
  public final void onComplete(Task task) {
    ListenerRegistry.getTaskListeners(owner).remove(listener);
  }
}
