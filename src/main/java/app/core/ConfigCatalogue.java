package app.core;

import java.security.GeneralSecurityException;

/**
 * The catalogue of the deterministic AEAD key managers: gives the manager of a key type URL, at least of the
 * version asked for. (The primitive's name, a hidden string, is not compared here.)
 */
public final class ConfigCatalogue implements KeyFactory2<BytesCipher> {
    @Override
    public KeyManager<BytesCipher> create(String typeUrl, String primitiveName, int minVersion)
            throws GeneralSecurityException {
        KeyManager<BytesCipher> keyManager = new SymmetricKeyManager2();
        if (!keyManager.doesSupport(typeUrl)) {
            throw new GeneralSecurityException("");
        }
        if (keyManager.getVersion() < minVersion) {
            throw new GeneralSecurityException("");
        }
        return keyManager;
    }
}
