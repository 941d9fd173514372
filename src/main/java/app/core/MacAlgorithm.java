package app.core;

import java.security.GeneralSecurityException;

/**
 * A message authentication code: computes the tag of data and checks a tag. The implementations name the two steps
 * in two ways (computeMac or encrypt, verifyMac or decrypt); each implements one name of each pair.
 */
public interface MacAlgorithm {

    default byte[] computeMac(byte[] data) throws GeneralSecurityException {
        return encrypt(data);
    }

    default byte[] encrypt(byte[] data) throws GeneralSecurityException {
        return computeMac(data);
    }

    /** Throws when {@code mac} is not the tag of {@code data}. */
    default void verifyMac(byte[] mac, byte[] data) throws GeneralSecurityException {
        decrypt(mac, data);
    }

    default void decrypt(byte[] mac, byte[] data) throws GeneralSecurityException {
        verifyMac(mac, data);
    }
}
