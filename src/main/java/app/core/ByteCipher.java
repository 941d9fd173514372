package app.core;

import java.security.GeneralSecurityException;

/**
 * Interface with primitive encryption/decryption methods.
 */
public interface ByteCipher {

  /**
   * Encrypts the given plaintext.
   *
   * @param plaintext the plaintext to encrypt.
   * @return the resulting ciphertext.
   * @throws GeneralSecurityException if encryption failed.
   */
  byte[] encrypt(final byte[] plaintext) throws GeneralSecurityException;

  /**
   * Decrypts the given ciphertext.
   *
   * @param ciphertext the ciphertext to decrypt.
   * @return the resulting plaintext.
   * @throws GeneralSecurityException if decryption failed.
   */
  byte[] decrypt(final byte[] ciphertext) throws GeneralSecurityException;
}
