/*
 * Builds a StreamDecryptor from a keyset. It collects the keyset's primitives through
 * KeysetManager, optionally using a custom key manager, checks that every entry is a
 * StreamDecryptor, and wraps the checked set in a StreamDecryptorWrapper.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

public final class PrimitiveFactory {
    public static final Logger logger = Logger.getLogger(PrimitiveFactory.class.getName());

    public static StreamDecryptor getPrimitive(PrimitiveSet keysetHandle) throws GeneralSecurityException {
        // Passes null so that no custom key manager is used.
        return getPrimitiveWithManager(keysetHandle, null);
    }

    public static StreamDecryptor getPrimitiveWithManager(PrimitiveSet keysetHandle, final KeyManager<StreamDecryptor> customKeyManager) throws GeneralSecurityException {
        KeysetManager3<StreamDecryptor> keysetManager3 = KeysetManager.getPrimitives(keysetHandle, customKeyManager);
        // Validation runs before wrapping, so the wrapper never receives an entry of another type;
        // any mismatch raises GeneralSecurityException.
        validatePrimitiveSet(keysetManager3);
        return new StreamDecryptorWrapper(keysetManager3);
    }

    public static void validatePrimitiveSet(final KeysetManager3<StreamDecryptor> primitives) throws GeneralSecurityException {
        for (List<KeyEntry2<StreamDecryptor>> entries : primitives.getAllEntryLists()) {
            for (KeyEntry2<StreamDecryptor> entry : entries) {
                if (!(entry.getPrimitive() instanceof StreamDecryptor)) {
                    throw new GeneralSecurityException(Utils2.decodeTriple("", (short) (KeyProviderB.getKey() ^ 0xffffee4a)));
                }
            }
        }
    }
}
