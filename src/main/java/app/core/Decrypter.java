package app.core;

import java.security.GeneralSecurityException;

/** Decrypts a ciphertext bound to context information. */
public interface Decrypter {
    byte[] decrypt(byte[] ciphertext, byte[] contextInfo) throws GeneralSecurityException;
}
