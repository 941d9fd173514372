/*
 * Contract for wrapping a byte array into an AEAD cipher and reporting a block size.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface CipherFactory {
    AeadCipher2 wrap(byte[] bytes) throws GeneralSecurityException;

    int blockSize();
}
