package app.core;

import android.os.Process;

/**
 * Wraps a task so that it runs after the current thread's priority is set to 10, the Android
 * background level.
 */
public class PriorityRunnable implements Runnable {
    public final NamedThreadFactory3 owner;

    public final Runnable task;

    public PriorityRunnable(NamedThreadFactory3 owner, Runnable task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        // Runs the task at background thread priority.
        Process.setThreadPriority(10);
        this.task.run();
    }
}
