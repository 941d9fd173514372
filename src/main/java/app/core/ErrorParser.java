package app.core;

/** Turns a failed call's exception into the exception given to the caller (for example one made from the error body). */
public interface ErrorParser extends ServiceOptions {
    Throwable parseError(HttpClientException exception);

    /** The same as {@link #parseError}: the policy of the client that it is given to. */
    @Override
    default Throwable unwrap(HttpClientException error) {
        return parseError(error);
    }
}
