/*
 * Checked exception for scan failures, with or without an underlying cause.
 */
package app.core;

public class ScanException extends Exception {
    public ScanException(String message) {
        super(message);
    }

    public ScanException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
