/*
 * Reacts to task completion by posting a ResultNotifier onto the given executor, unless cancel has
 * cleared the continuation first. The lock guards the continuation. The static accessors give
 * other classes that lock and the current continuation.
 */
package app.core;

import java.util.concurrent.Executor;

import javax.annotation.Nullable;

/**
 * 在指定执行器上通知任务结果的监听器，取消后不再通知。
 */
public final class CompletionNotifier<TResult> implements Completable<TResult> {

  public final Object lock = new Object();
  public final Executor executor;

  @Nullable
  public Viewable continuation;

  public CompletionNotifier(Executor executor, Viewable continuation) {
    this.executor = executor;
    this.continuation = continuation;
  }

  @Override
  public final void onTaskComplete(Task<TResult> task) {
    // Tasks that were cancelled or succeeded return here, so only tasks in neither state reach the
    // executor.
    if (task.isCanceled() || task.isSuccessful()) {
      return;
    }

    // The continuation is read under the same lock that cancel uses, so a cancel from another
    // thread is seen.
    synchronized (lock) {
      if (continuation == null) {
        return;
      }
    }

    executor.execute(new ResultNotifier(this, task));
  }

  @Override
  public final void cancel() {
    synchronized (lock) {
      continuation = null;
    }
  }

  public static Object getLock(CompletionNotifier notifier) {
    return notifier.lock;
  }

  public static Viewable getContinuation(CompletionNotifier notifier) {
    return notifier.continuation;
  }
}
