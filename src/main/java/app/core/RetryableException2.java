package app.core;

import java.io.IOException;

/**
 * Thrown when a multiplexed connection was shut down before the stream could use it; the call may be tried
 * again on another connection.
 */
public final class RetryableException2 extends IOException {
}
