package app.core;

import java.security.GeneralSecurityException;

/**
 * A key manager whose implementations name some steps of {@link KeyManager} in their own way: the version is
 * {@link #getKeyVersion()}, a new key from a key format message is {@link #newKeyData(EncodableMessage)}.
 */
public interface PrimitiveKeyManager<P> extends KeyManager<P> {

    int getKeyVersion();

    @Override
    default int getVersion() {
        return getKeyVersion();
    }

    /** New key data from a serialized key format. */
    KeyMaterial parseKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException;

    /** A new key from the key format {@code keyFormat}. */
    EncodableMessage newKeyData(EncodableMessage keyFormat) throws GeneralSecurityException;

    @Override
    default EncodableMessage newKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        return newKeyData(keyFormat);
    }
}
