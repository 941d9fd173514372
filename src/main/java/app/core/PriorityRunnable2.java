package app.core;

public class PriorityRunnable2 implements Runnable {
    public final WorkerPool executor;
    public final Runnable delegate;

    public PriorityRunnable2(WorkerPool executor, Runnable delegate) {
        this.executor = executor;
        this.delegate = delegate;
    }

    public void run() {
        // Run the wrapped task at the lowest thread priority.
        Thread.currentThread().setPriority(1);
        this.delegate.run();
    }
}
