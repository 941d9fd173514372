package app.core;

/**
 * An error that a beacon connection or a settings write reports to its listener: a code (-2 connection,
 * -3 operation failed, -4 value refused), a message, and the failure behind it where there is one.
 */
public class Event extends DownloadException {

    public final int code;
    public final String message;
    public final DownloadException cause;

    public Event(int code, String message) {
        this(code, message, null);
    }

    public Event(int code, String message, DownloadException cause) {
        super(message, cause);
        this.code = code;
        this.message = message;
        this.cause = cause;
    }

    /** An error of {@code code} caused by {@code failure}, with its message. */
    public Event(int code, Throwable failure) {
        super(failure != null ? failure.getMessage() : null, failure);
        this.code = code;
        this.message = failure != null ? failure.getMessage() : null;
        this.cause = failure instanceof DownloadException ? (DownloadException) failure
                : failure != null ? new DownloadException(failure) : null;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public DownloadException getCause() {
        return cause;
    }

    @Override
    public String toString() {
        return code + ": " + message;
    }
}
