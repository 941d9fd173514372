package app.core;

import java.security.GeneralSecurityException;

/**
 * Makes the primitive {@code P} of one key type from its serialized keys, and makes new keys from key formats.
 * The managers name these steps in several ways: each group of names below is one step, and a manager implements
 * one name of each group (the other names of the group reach it).
 */
public interface KeyManager<P> {

    // ---- primitive from a serialized key ----

    default P getPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        return parseKeyToPrimitive(serializedKey);
    }

    default P parseKeyToPrimitive(ByteString serializedKey) throws GeneralSecurityException {
        return getPrimitiveFromSerialized(serializedKey);
    }

    default P getPrimitiveFromSerialized(ByteString serializedKey) throws GeneralSecurityException {
        return parseKey(serializedKey);
    }

    default P parseKey(ByteString serializedKey) throws GeneralSecurityException {
        throw new GeneralSecurityException("");
    }

    // ---- primitive from a key message ----

    default P getPrimitive(EncodableMessage key) throws GeneralSecurityException {
        return createPrimitive(key);
    }

    default P createPrimitive(EncodableMessage key) throws GeneralSecurityException {
        return getPrimitiveFromKey(key);
    }

    @SuppressWarnings("unchecked")
    default P getPrimitiveFromKey(EncodableMessage key) throws GeneralSecurityException {
        return (P) createKey(key);
    }

    // ---- new key from a key format ----

    default EncodableMessage newKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        return parseKeyFormat(serializedKeyFormat);
    }

    default EncodableMessage parseKeyFormat(ByteString serializedKeyFormat) throws GeneralSecurityException {
        throw new GeneralSecurityException("");
    }

    default EncodableMessage newKey(EncodableMessage keyFormat) throws GeneralSecurityException {
        return newKeyFromFormat(keyFormat);
    }

    default EncodableMessage newKeyFromFormat(EncodableMessage keyFormat) throws GeneralSecurityException {
        return createKeyFormat(keyFormat);
    }

    default EncodableMessage createKeyFormat(EncodableMessage keyFormat) throws GeneralSecurityException {
        return (EncodableMessage) createKey(keyFormat);
    }

    /** A new key (or, for one manager, the primitive of a key): see the groups above. */
    default Object createKey(EncodableMessage message) throws GeneralSecurityException {
        throw new GeneralSecurityException("");
    }

    // ---- new key data from a key format ----

    default KeyData newKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException {
        return createKeyData(serializedKeyFormat);
    }

    default KeyData createKeyData(ByteString serializedKeyFormat) throws GeneralSecurityException {
        return deriveKey(serializedKeyFormat);
    }

    default KeyData deriveKey(ByteString serializedKeyFormat) throws GeneralSecurityException {
        throw new GeneralSecurityException("");
    }

    // ---- key type ----

    default boolean doesSupport(String typeUrl) {
        return supportsTypeUrl(typeUrl);
    }

    default boolean supportsTypeUrl(String typeUrl) {
        return typeUrl.equals(getKeyType());
    }

    default String getKeyType() {
        return getTypeUrl();
    }

    default String getTypeUrl() {
        throw new UnsupportedOperationException();
    }

    int getVersion();
}
