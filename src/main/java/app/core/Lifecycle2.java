/*
 * Two-method contract: release, and attach taking a GeneralException.
 */
package app.core;

public interface Lifecycle2 {
  void release();

  void attach(GeneralException e);
}
