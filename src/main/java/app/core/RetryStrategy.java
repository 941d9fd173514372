package app.core;

/** When a failed BLE operation is tried again: its timeout, the wait before a retry, and whether to retry. */
public interface RetryStrategy {
    /** How long one try may take before it counts as failed. */
    long getTimeoutMillis();

    /** How long to wait before the next try. */
    long getIntervalMillis();

    /** Whether to try again after {@code error}; counts the try. */
    boolean shouldRetry(GeneralException error);
}
