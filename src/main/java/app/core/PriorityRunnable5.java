package app.core;

/**
 * Wrapper for Runnables that sets a priority before running them.
 */
public class PriorityRunnable5 implements Runnable {
    public final NamedThreadFactory4 executor;
    public final Runnable task;

    public PriorityRunnable5(NamedThreadFactory4 executor, Runnable task) {
        this.executor = executor;
        this.task = task;
    }

    @Override
    public void run() {
        // Run the task at background priority.
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        task.run();
    }
}
