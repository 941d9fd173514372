package app.core;

/** Evicts the idle connections of a {@link ConnectionPool2} until it holds none. */
public final class CleanupRunnable implements Runnable {
    public final ConnectionPool2 pool;

    public CleanupRunnable(ConnectionPool2 pool) {
        this.pool = pool;
    }

    @Override
    public void run() {
        ConnectionPool2.runCleanup(pool);
    }
}
