package app.core;

/** What went wrong in a call that failed with {@link HttpClientException}. */
public enum ErrorKind {
    /** An I/O error while talking to the server. */
    NETWORK,
    /** The body could not be converted. */
    CONVERSION,
    /** The server answered with a status outside 2xx. */
    HTTP,
    /** Anything else. */
    UNEXPECTED
}
