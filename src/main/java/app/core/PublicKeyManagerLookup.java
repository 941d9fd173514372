package app.core;

import java.security.GeneralSecurityException;

/**
 * The catalogue of the signature-verifying key managers (ECDSA and Ed25519 public keys): gives the manager of a key
 * type URL, at least of the version asked for. (The primitive's name, a hidden string, is not compared here.)
 */
public final class PublicKeyManagerLookup implements KeyFactory2<SignatureVerifier> {
    @Override
    public KeyManager<SignatureVerifier> create(String typeUrl, String primitiveName, int minVersion)
            throws GeneralSecurityException {
        KeyManager<SignatureVerifier> keyManager = keyManagerFor(typeUrl);
        if (keyManager.getVersion() < minVersion) {
            throw new GeneralSecurityException("");
        }
        return keyManager;
    }

    private KeyManager<SignatureVerifier> keyManagerFor(String typeUrl) throws GeneralSecurityException {
        KeyManager<SignatureVerifier> ecdsa = new EciesPublicKeyManager();
        if (ecdsa.doesSupport(typeUrl)) {
            return ecdsa;
        }
        KeyManager<SignatureVerifier> ed25519 = new Ed25519PublicKeyManager();
        if (ed25519.doesSupport(typeUrl)) {
            return ed25519;
        }
        throw new GeneralSecurityException("");
    }
}
