/*
 * Unchecked exception whose constructors take a message, a cause, or both, and pass them straight
 * to RuntimeException.
 */
package app.core;

public class WrappedRuntimeException extends RuntimeException {
    public static final long VERSION_ID = -2677230016262426968L;

    public WrappedRuntimeException(String message) {
        super(message);
    }

    public WrappedRuntimeException(Throwable cause) {
        super(cause);
    }

    public WrappedRuntimeException(String message, Throwable cause) {
        super(message, cause);
    }
}
