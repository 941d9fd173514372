/*
 * Registers the LEGACY_AEAD configuration through KeyConfigHelper. Any GeneralSecurityException
 * raised during registration goes to the caller.
 */
package app.core;

import java.security.GeneralSecurityException;

@Deprecated
public final class LegacyRegistration {
    @Deprecated
    public static void registerConfig() throws GeneralSecurityException {
        KeyConfigHelper.registerAll(CryptoRegistry.LEGACY_AEAD);
    }
}
