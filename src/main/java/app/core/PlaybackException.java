/*
 * Unchecked exception type. Each of its five constructors forwards unchanged to RuntimeException,
 * including the one controlling suppression and stack-trace recording.
 */
package app.core;

public final class PlaybackException extends RuntimeException {

    public PlaybackException() {
        super();
    }

    public PlaybackException(final String message) {
        super(message);
    }

    public PlaybackException(final String message, final Throwable cause) {
        super(message, cause);
    }

    public PlaybackException(final Throwable cause) {
        super(cause);
    }

    public PlaybackException(final String message, final Throwable cause, boolean enableSuppression, boolean writableStackTrace) {
        super(message, cause, enableSuppression, writableStackTrace);
    }

}
