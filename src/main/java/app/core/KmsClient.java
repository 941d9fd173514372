package app.core;

import java.security.GeneralSecurityException;

/** A client of a key management service: gives the AEAD of a master key that it holds under a key URI. */
public interface KmsClient {
    boolean doesSupportKeyUri(String keyUri);

    /** A client that loads its credentials from {@code credentialPath}. */
    KmsClient getAeadWithoutUri(String credentialPath) throws GeneralSecurityException;

    /** A client with the default credentials. */
    KmsClient getDefaultAead() throws GeneralSecurityException;

    AeadCipher2 getAead(String keyUri) throws GeneralSecurityException;

    default boolean supports(String keyUri) {
        return doesSupportKeyUri(keyUri);
    }

    default AeadCipher2 getPrimitive(String keyUri) throws GeneralSecurityException {
        return getAead(keyUri);
    }
}
