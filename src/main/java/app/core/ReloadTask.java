/*
 * Runnable that starts the scheduler reached through target.manager. The fields are followed when
 * run executes, not when the task is built.
 */
package app.core;

public class ReloadTask implements Runnable {

    public final GattServiceHandler2 target;

    public ReloadTask(GattServiceHandler2 target) {
        this.target = target;
    }

    @Override
    public void run() {
        target.manager.scheduler.start();
    }
}
