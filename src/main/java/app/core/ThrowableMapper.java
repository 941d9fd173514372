package app.core;

/** A {@link ServiceOptions} that names its one step {@code map}. */
public interface ThrowableMapper extends ServiceOptions {
    Throwable map(HttpClientException error);

    @Override
    default Throwable unwrap(HttpClientException error) {
        return map(error);
    }
}
