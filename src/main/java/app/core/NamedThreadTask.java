/*
 * Runs execute under a thread name formatted once at construction, restoring the thread's previous
 * name in finally so it comes back even when execute throws.
 */
package app.core;

public abstract class NamedThreadTask implements Runnable {

    public final String threadName;

    public NamedThreadTask(String threadFormat, Object... args) {
        this.threadName = String.format(threadFormat, args);
    }

    @Override
    public final void run() {
        String originalThreadName = Thread.currentThread().getName();
        Thread.currentThread().setName(this.threadName);
        try {
            execute();
        } finally {
            Thread.currentThread().setName(originalThreadName);
        }
    }

    public abstract void execute();
}
