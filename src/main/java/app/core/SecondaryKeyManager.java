package app.core;

import java.security.GeneralSecurityException;

/**
 * The key manager of Ed25519 private keys ({@link Ed25519PrivateKey}) for signing: makes an {@link Ed25519Signer} of
 * a key, and new keys (Ed25519 keys have no format). Its type URL is a hidden string (blank here).
 */
public class SecondaryKeyManager implements KeyManager<Decryptor> {
    public static final String TYPE_URL = "";
    public static final int VERSION = 0;

    @Override
    public Decryptor parseKey(ByteString serializedKey) throws GeneralSecurityException {
        try {
            return createPrimitive(Ed25519PrivateKey.parseFrom(serializedKey));
        } catch (ServiceException e) {
            throw new GeneralSecurityException("", e);
        }
    }

    @Override
    public Decryptor createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        if (!(key instanceof Ed25519PrivateKey)) {
            throw new GeneralSecurityException("");
        }
        Ed25519PrivateKey privateKey = (Ed25519PrivateKey) key;
        KeyLengthValidator.validateVersion(privateKey.getVersion(), VERSION);
        if (privateKey.getKeyValue().size() != Ed25519Signer.SECRET_KEY_LEN) {
            throw new GeneralSecurityException("");
        }
        return new Ed25519Signer(privateKey.getKeyValue().toByteArray());
    }

    @Override
    public EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        return createKey(null);
    }

    @Override
    public EncodableMessage createKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        byte[][] keyPair = Ed25519.newKeyPair();
        Ed25519PublicKey publicKey = Ed25519PublicKey.newBuilder()
                .setVersion(VERSION)
                .setKeyValue(ByteString.copyFrom(keyPair[1]))
                .build();
        return Ed25519PrivateKey.newBuilder()
                .setVersion(VERSION)
                .setKeyValue(ByteString.copyFrom(keyPair[0]))
                .setPublicKey(publicKey)
                .build();
    }

    @Override
    public KeyData deriveKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        Ed25519PrivateKey key = (Ed25519PrivateKey) parseKeyFormat(serializedKeyFormat);
        return KeyData.newBuilder()
                .setTypeUrl(TYPE_URL)
                .setValue(key.toByteString())
                .setKeyMaterialType(Direction.ASYMMETRIC_PRIVATE)
                .build();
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
