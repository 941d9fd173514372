/*
 * Creates a KeyManager for P from two strings and an int, failing with GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface KeyFactory2<P> {

  KeyManager<P> create(String arg1,
      String arg2, int arg3)
      throws GeneralSecurityException;
}
