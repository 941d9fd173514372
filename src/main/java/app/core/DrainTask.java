/*
 * Runnable that, when run, calls onCancel on the delegate held by the DelayedViewCallback it was
 * built with.
 */
package app.core;

public class DrainTask implements Runnable {
    public final DelayedViewCallback owner;

    public DrainTask(DelayedViewCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        this.owner.delegate.onCancel();
    }
}
