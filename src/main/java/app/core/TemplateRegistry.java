/*
 * Holds three item-list templates, two deprecated, built during class loading, and methods that
 * register the standard implementations. Each template merges parts from CryptoRegistry and
 * CryptoConstants, the newer two also from TinkConfigHolder and CipherConfig, then sets a string
 * value. Reading any constant loads those classes first.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class TemplateRegistry {
  /**
   * Built when the class loads, so a failure in any merged source stops this class from
   * initializing.
   */
  @Deprecated public static final ItemListMessage LEGACY_TEMPLATE =
          ((ItemsMessageBuilder) ItemListMessage.newBuilder().mergeFrom2(CryptoRegistry.LEGACY_AEAD))
                  .mergeFrom2(CryptoConstants.LEGACY_KEY_TEMPLATE)
                  .setStringValue(TextCodec.decode("", (short) (OffsetSeed.get() ^ 0x11b4))).getDefaultInstanceForType();
  @Deprecated public static final ItemListMessage LEGACY_RAW_TEMPLATE =
          (ItemListMessage) ((ItemsMessageBuilder) ((ItemsMessageBuilder) ((ItemsMessageBuilder) ItemListMessage.newBuilder().mergeFrom2(CryptoRegistry.LEGACY_SIGNATURE))
                  .mergeFrom2(CryptoConstants.LEGACY_KEY_TEMPLATE_RAW))
                  .mergeFrom2(TinkConfigHolder.keyTemplate))
                  .mergeFrom2(CipherConfig.primaryKeySet)
                  .setStringValue(KeyedText.decodeWithKeys("", (short) (TextSeed.get() ^ 0x6a6d), (short) (TextSeed.get() ^ 0x28a7))).getDefaultInstanceForType();
  /**
   * Merges the non-legacy registry, key template, raw key template and secondary key set.
   */
  public static final ItemListMessage DEFAULT_TEMPLATE =
          (ItemListMessage) ((ItemsMessageBuilder) ((ItemsMessageBuilder) ((ItemsMessageBuilder) ItemListMessage.newBuilder()
                  .mergeFrom2(CryptoRegistry.REGISTRY))
                  .mergeFrom2(CryptoConstants.KEY_TEMPLATE))
                  .mergeFrom2(TinkConfigHolder.rawKeyTemplate))
                  .mergeFrom2(CipherConfig.secondaryKeySet)
                  .setStringValue(KeyedString.decodeWithKeys("", (short) (ShiftSeed.get() ^ 0xffffa6a9), (short) (ShiftSeed.get() ^ 0xffff9baf))).getDefaultInstanceForType();
  @Deprecated
  public static void registerAllLegacy() throws GeneralSecurityException {
    // Kept for older callers; does the same registration as registerAll.
    registerAll();
  }

  /** Register standard implementations. */
  public static void registerAll() throws GeneralSecurityException {
    // Runs in this order; a GeneralSecurityException from any step skips the later ones.
    TinkConfigHolder.registerConfig();
    CryptoRegistry.registerAll();
    CryptoConstants.initialize();
  }
}
