package app.core;

/**
 * Holds a process-wide ExecutorFactory3 in a volatile field that starts as NULL_SINK; get returns
 * whatever is currently stored.
 */
public final class SinkHolder {
    public static final ExecutorFactory3 NULL_SINK = new ExecutorFactory2();
    public static volatile ExecutorFactory3 sink = NULL_SINK;

    public static ExecutorFactory3 get() {
        return sink;
    }
}
