/*
 * Callback for reported throwables, with DefaultErrorHandler available as DEFAULT.
 */
package app.core;

public interface ErrorHandler {

  void onError(Throwable t);

  ErrorHandler DEFAULT = new DefaultErrorHandler();
}
