package app.core;

import java.security.GeneralSecurityException;

/**
 * The catalogue of the MAC key managers (HMAC): gives the manager of a key type URL, at least of the version asked
 * for. (The primitive's name, a hidden string, is not compared here.)
 */
public final class MacCatalogue implements KeyFactory2<MacAlgorithm> {
    @Override
    public KeyManager<MacAlgorithm> create(String typeUrl, String primitiveName, int minVersion)
            throws GeneralSecurityException {
        KeyManager<MacAlgorithm> keyManager = new HmacKeyManager();
        if (!keyManager.doesSupport(typeUrl)) {
            throw new GeneralSecurityException("");
        }
        if (keyManager.getVersion() < minVersion) {
            throw new GeneralSecurityException("");
        }
        return keyManager;
    }
}
