package app.core;

/** How much of each request and response {@link HttpServiceFactory} logs. */
public enum LogLevel {
    /** Nothing. */
    NONE,
    /** The request line, the status line and the time taken. */
    BASIC,
    /** Also the headers. */
    HEADERS,
    /** Also the arguments of the service method. */
    HEADERS_AND_ARGS,
    /** Also the bodies. */
    FULL;

    public boolean log() {
        return this != NONE;
    }
}
