/*
 * Base class for tasks that must run under the connection manager's lock. Subclasses put their
 * work in doWork, and run wraps it with the lock.
 */
package app.core;

/**
 * Runs {@link #doWork()} while holding the owner's lock; runtime failures are handed back to the owner.
 */
public abstract class LockedTask implements Runnable {

    public final ClientConnectionManager owner;

    public LockedTask(final ClientConnectionManager owner) {
        this.owner = owner;
    }

    public LockedTask(final ClientConnectionManager owner, final AccessTag tag) {
        this(owner);
    }

    public abstract void doWork();

    @Override
    public void run() {
        // The lock is taken before the try block, so the unlock in finally only ever pairs with a
        // lock that succeeded.
        ClientConnectionManager.getLock(owner).lock();
        try {
            // Thread.interrupted also clears the interrupt flag. An interrupted task skips its
            // work but still releases the lock.
            if (Thread.interrupted()) {
                return;
            }
            doWork();
        } catch (RuntimeException e) {
            ClientConnectionManager.getCoordinator(owner).postException(e);
        } finally {
            ClientConnectionManager.getLock(owner).unlock();
        }
    }

}
