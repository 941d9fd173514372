/*
 * Runs the wrapped task after setting the Android priority of the current thread, so the priority
 * applies to whichever thread calls run.
 */
package app.core;

import android.os.Process;

public final class PriorityRunnable4 implements Runnable {
    public final Runnable runnable;
    public final int threadPriority;

    public PriorityRunnable4(Runnable runnable, int threadPriority) {
        this.runnable = runnable;
        this.threadPriority = threadPriority;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // The priority is set before the task runs and is never restored, so it stays on the
        // thread afterwards.
        Process.setThreadPriority(this.threadPriority);
        this.runnable.run();
    }
}
