package app.core;

/**
 * The connection settings of the HTTP client that a stream allocation reads when it opens a stream.
 */
public interface Chain {
    int pingIntervalMillis();

    boolean retryOnConnectionFailure();
}
