package app.core;

/** Turns a failed call's exception into the exception given to the caller (for example one made from the error body). */
public interface ErrorParser {
    Throwable parseError(HttpClientException exception);
}
