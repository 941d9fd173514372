/*
 * Runs DualClientManager.reconcileStateOf for its owner while holding the owner's lock, and the
 * finally block releases the lock even if reconciliation throws.
 */
package app.core;

public final class LockingTask implements Runnable {
  public final DualClientManager owner;

  public LockingTask(DualClientManager owner) {
    this.owner = owner;
  }

  @Override public final void run() {
    DualClientManager.getLock(owner).lock();

    try {
      DualClientManager.reconcileStateOf(owner);
    } finally {
      DualClientManager.getLock(owner).unlock();
    }
  }
}
