/*
 * Times out its owner: after sleeping about five seconds, or less if interrupted, it stops if the
 * owner has completed; otherwise it clears the owner's value, marks it timed out and wakes all
 * waiters on the owner's lock.
 */
package app.core;

public class DelayedNotifier implements Runnable {
    public final ReleaseController owner;

    public DelayedNotifier(ReleaseController owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        try {
            Thread.sleep(5000);
        } catch (InterruptedException e) {
            // Ignored
        }
        if (ReleaseController.isCompleted(owner)) {
            return;
        }
        ReleaseController.setValue(owner, null);
        ReleaseController.setTimedOut(owner, true);
        synchronized (ReleaseController.getLock(owner)) {
            ReleaseController.getLock(owner).notifyAll();
        }
    }
}
