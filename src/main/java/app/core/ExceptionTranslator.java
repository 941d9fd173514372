package app.core;

/**
 * Converts a {@link RequestException} to the {@link Throwable} handed on to callers.
 */
public interface ExceptionTranslator {

  ExceptionTranslator DEFAULT = new ThrowableConverter();

  Throwable translate(RequestException requestException);

  /** The same as {@link #translate}. */
  default Throwable toError(RequestException requestException) {
    return translate(requestException);
  }
}
