/*
 * Resolves a MacFunction for a keyset. The primitives are gathered through KeysetManager, every
 * entry is checked to be a MacFunction, and the checked set is wrapped in a PrefixAead.
 */
package app.core;

import java.security.GeneralSecurityException;
import java.util.List;
import java.util.logging.Logger;

public final class PrimitiveFactory5 {
    public static final Logger logger = Logger.getLogger(PrimitiveFactory5.class.getName());

    public static MacFunction getPrimitive(final PrimitiveSet keysetHandle) throws GeneralSecurityException {
        // Passes a null key manager straight to KeysetManager.getPrimitives.
        return getPrimitiveWithManager(keysetHandle, null);
    }

    public static MacFunction getPrimitiveWithManager(PrimitiveSet keysetHandle, KeyManager<MacFunction> keyManager) throws GeneralSecurityException {
        KeysetManager3<MacFunction> resolvedManager = KeysetManager.getPrimitives(keysetHandle, keyManager);
        validatePrimitives(resolvedManager);
        return new PrefixAead(resolvedManager);
    }

    public static void validatePrimitives(KeysetManager3<MacFunction> keysetManager) throws GeneralSecurityException {
        for (List<KeyEntry2<MacFunction>> group : keysetManager.getAllEntryLists()) {
            for (KeyEntry2<MacFunction> entry : group) {
                // Any entry in any group that fails the instanceof check, including a null
                // primitive, aborts with GeneralSecurityException before the wrapper is built.
                if (!(entry.getPrimitive() instanceof MacFunction)) {
                    throw new GeneralSecurityException(
                            CryptoUtil2.decodeOffsetString("",
                                    (short) (KeyProviderI.getKey() ^ 0xffff867c),
                                    (short) (KeyProviderI.getKey() ^ 0xffff9c94)));
                }
            }
        }
    }
}
