/*
 * Passes the shared key template to the key configuration helper for registration; any
 * GeneralSecurityException reaches the caller.
 */
package app.core;

import java.security.GeneralSecurityException;

@Deprecated
public final class LegacyConfigInit {
  @Deprecated
  public static void registerConfig() throws GeneralSecurityException {
    KeyConfigHelper.registerAll(CryptoConstants.KEY_TEMPLATE);
  }
}
