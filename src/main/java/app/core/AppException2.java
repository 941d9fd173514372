/*
 * Checked exception built from a message, a cause, or both, each passed straight to Exception.
 */
package app.core;

public class AppException2 extends Exception {
    public AppException2(String message) {
        super(message);
    }

    public AppException2(String message, Throwable th) {
        super(message, th);
    }

    public AppException2(Throwable th) {
        super(th);
    }
}
