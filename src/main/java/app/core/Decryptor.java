package app.core;

import java.security.GeneralSecurityException;

/**
 * Decrypts encrypted payloads.
 */
public interface Decryptor {

    /**
     * Decrypt the provided payload.
     * @param bytes encrypted payload
     * @return decrypted payload
     * @throws GeneralSecurityException if an error occurs during decryption
     */
    byte[] decrypt(final byte[] bytes) throws GeneralSecurityException;

}
