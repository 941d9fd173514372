/*
 * Authenticator2 that ignores every username it is given.
 */
package app.core;

public final class NoOpSink implements Authenticator2 {
  @Override
  public void accept(String username) {
    // Do nothing
  }

}
