/*
 * Checked exception with the four standard constructors, each passing its message and cause
 * straight to Exception.
 */
package app.core;

public class GeneralException extends Exception {

    public GeneralException() {
    }

    public GeneralException(String message) {
        super(message);
    }

    public GeneralException(String message, Throwable cause) {
        super(message, cause);
    }

    public GeneralException(Throwable cause) {
        super(cause);
    }
}
