package app.core;

/**
 * The failure that the device SDK hands to its listeners: a message, and the error behind it where there is one.
 * Unchecked, since the SDK throws it from code that declares nothing.
 */
public class DownloadException extends RuntimeException {

    public DownloadException(String message) {
        super(message);
    }

    public DownloadException(String message, Throwable cause) {
        super(message, cause);
    }

    public DownloadException(Throwable cause) {
        super(cause);
    }
}
