package app.core;

/**
 * Decides what a failed call throws: given the {@link HttpClientException} of the failure it returns
 * the throwable to report instead (or the exception itself).
 */
public interface ServiceOptions {
    /** Reports every failure as it is. */
    ServiceOptions DEFAULT = error -> error;

    Throwable unwrap(HttpClientException error);

    default Throwable convert(HttpClientException error) {
        return unwrap(error);
    }
}
