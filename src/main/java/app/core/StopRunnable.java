/*
 * Stops the owner's worker when run, on whatever thread executes it.
 */
package app.core;

public class StopRunnable implements Runnable {
    public final StopTarget owner;

    public StopRunnable(StopTarget owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.worker.stop();
    }
}
