package app.core;

import java.security.GeneralSecurityException;

/**
 * The catalogue of the AEAD key managers: gives the manager of a key type URL, at least of the version asked for.
 * (The primitive's name, a hidden string, is not compared here.)
 */
public final class AeadCatalogue implements KeyFactory2<AeadCipher2> {
    @Override
    @SuppressWarnings({"unchecked", "rawtypes"})
    public KeyManager<AeadCipher2> create(String typeUrl, String primitiveName, int minVersion)
            throws GeneralSecurityException {
        KeyManager[] keyManagers = {
            new AeadKeyManager(),
            new AesGcmKeyManager2(),
            new SymmetricKeyManager3(),
            new AeadKeyManager2(),
            new KeyTypeManager(),
        };
        for (KeyManager keyManager : keyManagers) {
            if (keyManager.doesSupport(typeUrl)) {
                if (keyManager.getVersion() < minVersion) {
                    throw new GeneralSecurityException("");
                }
                return (KeyManager<AeadCipher2>) keyManager;
            }
        }
        throw new GeneralSecurityException("");
    }
}
