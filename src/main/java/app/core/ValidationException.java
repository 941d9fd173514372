/*
 * Checked exception with constructors for no detail, a message or a cause.
 */
package app.core;

public final class ValidationException extends Exception {

  public ValidationException() {}

  public ValidationException(String message) {
    super(message);
  }

  public ValidationException(Throwable cause) {
    super(cause);
  }
}
