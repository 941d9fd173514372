/*
 * Unchecked exception that carries only a message, so throwing methods need not declare it.
 */
package app.core;

public final class StateException extends RuntimeException {
    public StateException(String message) {
        super(message);
    }
}
