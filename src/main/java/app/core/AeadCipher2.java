/*
 * Contract for encrypting and decrypting byte arrays, with each call tied to a service identifier.
 */
package app.core;

import java.security.GeneralSecurityException;

public interface AeadCipher2 {

    byte[] encrypt(final byte[] salt, final byte[] serviceId) throws GeneralSecurityException;

    byte[] decrypt(final byte[] cipher, final byte[] serviceId) throws GeneralSecurityException;

}
