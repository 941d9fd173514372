package app.core;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;


/**
 * Schedules its callback on the given executor once the task reports the awaited state.
 *
 * <p>{@link TaskCompletionListener#cancel()} clears the callback reference.
 */
public final class TaskCompletionListener<TResult> implements Completable<TResult> {

  /** Lock guarding {@link #callback}. */
  public final Object lock = new Object();

  /** The executor that runs the callback task. */
  public final Executor executor;

  /** Null means cancelled. */
  @Nullable
  public Bindable callback;

  public TaskCompletionListener(Executor executor, Bindable callback) {
    this.executor = executor;
    this.callback = callback;
  }

  @Override
  public final void onComplete(Task<TResult> task) {
    if (!task.isCanceled()) {
      return;
    }
    synchronized (lock) {
      if (callback == null) {
        return;
      }
    }
    executor.execute(new CloseTask2(this));
  }

  @Override
  public final void cancel() {
    synchronized (lock) {
      callback = null;
    }
  }

  public static Object lockOf(TaskCompletionListener listener) {
    return listener.lock;
  }

  public static Bindable callbackOf(TaskCompletionListener listener) {
    return listener.callback;
  }
}
