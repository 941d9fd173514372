/*
 * Retry strategy with a fixed 1000 ms interval, a 30000 ms timeout and a countdown of remaining
 * retries.
 */
package app.core;

public class RetryPolicy implements RetryStrategy {

    public final long initialBackoffMillis;
    public final long maxBackoffMillis;
    public int remainingRetries = 1;

    public RetryPolicy() {
        maxBackoffMillis = 30000;
        initialBackoffMillis = 1000;
    }

    @Override
    public long getIntervalMillis() {
        return initialBackoffMillis;
    }

    @Override
    public long getTimeoutMillis() {
        return maxBackoffMillis;
    }

    @Override
    public boolean shouldRetry(GeneralException error) {
        // The count is decremented before the check. Starting from 1, the first call returns
        // false, and later calls keep lowering the count and also return false.
        remainingRetries--;
        return remainingRetries > 0;
    }
}
