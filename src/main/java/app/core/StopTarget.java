package app.core;

/**
 * Owns a running service worker that is stopped from a posted task.
 */
public class StopTarget {
    public ManagedService worker;
}
