/*
 * Checked exception whose three constructors pass a message, a message and cause, or a cause
 * straight to Exception.
 */
package app.core;

public class WrappedException extends Exception {
    public WrappedException(String str) {
        super(str);
    }

    public WrappedException(String str, Throwable cause) {
        super(str, cause);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }
}
