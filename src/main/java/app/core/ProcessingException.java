package app.core;

/**
 * Thrown when an error occurs during json processing.
 */
public final class ProcessingException extends JsonParseException
{
  public static final long SERIAL_VERSION = 1L;

  /**
   * Constructs a {@link ProcessingException} with a detail message.
   * @param message the detail message
   */
  public ProcessingException(final String message)
  {
    super(message);
  }

  /**
   * Constructs a {@link ProcessingException} with the specified detail message and cause.
   *
   * @param message the detail message
   * @param cause the cause
   */
  public ProcessingException(final String message, final Throwable cause)
  {
    super(message, cause);
  }

  /**
   * Constructs a {@link ProcessingException} with the specified cause.
   * @param cause the cause
   */
  public ProcessingException(final Throwable cause)
  {
    super(cause);
  }
}
