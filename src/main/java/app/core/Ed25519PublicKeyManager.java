package app.core;

import java.security.GeneralSecurityException;

/**
 * The key manager of Ed25519 public keys ({@link Ed25519PublicKey}): makes an {@link Ed25519Verifier} of a key.
 * Public keys come from their private keys, so it makes no new keys. Its type URL is a hidden string (blank here).
 */
public class Ed25519PublicKeyManager implements KeyManager<SignatureVerifier> {
    public static final String TYPE_URL = "";
    public static final int VERSION = 0;

    @Override
    public SignatureVerifier parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(Ed25519PublicKey.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public SignatureVerifier createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (!(key instanceof Ed25519PublicKey)) {
            throw new GeneralSecurityException("");
        }
        Ed25519PublicKey publicKey = (Ed25519PublicKey) key;
        KeyLengthValidator.validateVersion(publicKey.getVersion(), VERSION);
        if (publicKey.getKeyValue().size() != Ed25519Verifier.KEY_SIZE) {
            throw new GeneralSecurityException("");
        }
        return new Ed25519Verifier(publicKey.getKeyValue().toByteArray());
    }

    @Override
    public String getTypeUrl() {
        return TYPE_URL;
    }

    @Override
    public int getVersion() {
        return VERSION;
    }
}
