package app.core;

import java.security.GeneralSecurityException;

/**
 * . Interface for a class handling symmetric cipher between byte arrays.
 */
public interface BytesCipher {

  /**
   * Encrypt a data buffer.
   *
   * @param plaintext the plain text to encrypt.
   * @param aad other data to feed to the algorithm.
   * @return a byte array containing all the information necessary for decipherment of ciphertext
   *     into plaintext.
   * @throws GeneralSecurityException if an error occurs in the process of encryption.
   */
  byte[] encrypt(final byte[] plaintext, final byte[] aad) throws GeneralSecurityException;

  /**
   * Decrypt a ciphertext buffer.
   *
   * @param ciphertext the buffer to decrypt.
   * @param aad other data to feed to the algorithm.
   * @return a byte array containing the expected plaintext.
   * @throws GeneralSecurityException if an error occurs in the process of decryption.
   */
  byte[] decrypt(final byte[] ciphertext, final byte[] aad) throws GeneralSecurityException;
}
