package app.core;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * A helper class for managing a queue of {@link Completable}s for a {@link Task}.
 */
public final class ListenerQueue<TResult> {
  public Queue<Completable<TResult>> pending;

  public boolean running;

  public final Object lock = new Object();

  /**
   * Adds a {@link Completable} to the queue.
   *
   * <p>It is safe to call this method from different threads.
   */
  public final void enqueue(Completable<TResult> completable) {
    synchronized (lock) {
      if (pending == null) {
        pending = new ArrayDeque<>();
      }
      pending.add(completable);
    }
  }

  /**
   * Notifies all queued {@link Completable}s that the given task has completed.
   *
   * <p>It is safe to call this method from different threads.
   */
  public final void drain(Task<TResult> task) {
    synchronized (lock) {
      if (pending == null || running) {
        return;
      }
      running = true;
    }
    while (true) {
      Completable<TResult> completable;
      synchronized (lock) {
        completable = pending.poll();
        if (completable == null) {
          running = false;
          return;
        }
      }
      // Notify outside the lock so that enqueue() from another thread won't block
      // while a completion runs.
      completable.onComplete(task);
    }
  }
}
