/*
 * Computes a message authentication code over a message with a key, reporting failures as
 * GeneralSecurityException.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface MacFunction {
  public byte[] compute(final byte[] key, final byte[] message) throws GeneralSecurityException;
}
