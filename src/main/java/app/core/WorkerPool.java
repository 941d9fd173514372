package app.core;

/**
 * A pool of worker threads that runs tasks handed to it.
 */
public interface WorkerPool {
}
