package app.core;

/**
 * The error handler used when none is set: it leaves the error as it is, to be thrown by the caller.
 */
public final class DefaultErrorHandler implements ErrorHandler {
  @Override
  public void onError(Throwable t) {
  }
}
