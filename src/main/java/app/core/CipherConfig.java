/*
 * Builds two item-list values at class load from decoded labels, names and targets, then registers
 * a key manager and the secondary set. The primary and secondary builders each receive the same
 * two entries, which share one name and type but differ in target. The primary builder also gets
 * one string value and the secondary builder another. Every field is assigned before registration
 * runs, which init relies on because it reads secondaryKeySet. A registration failure surfaces as
 * ExceptionInInitializerError, so the class then fails to initialize.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Builds the standard configuration sets and registers them when the class is loaded.
 */
public final class CipherConfig {
  /**
   * The four labels are decoded once in the static block below and never reassigned.
   */
  public static final String FIRST_LABEL;
  public static final String SECOND_LABEL;
  public static final String THIRD_LABEL;
  public static final String FOURTH_LABEL;
  public static final ItemListMessage secondaryKeySet;
  @Deprecated public static final ItemListMessage primaryKeySet;

  static {
    // Each decoder receives short keys taken from a runtime source XORed with a constant; the cast
    // keeps only the low 16 bits.
    FIRST_LABEL = StringDecoder.decode("", (short) (SaltSource.get() ^ 0x348d),
        (short) (SaltSource.get() ^ 0x2149));
    SECOND_LABEL = TextTools.decode("", (short) (NoiseSource.get() ^ 0xffffa326));
    THIRD_LABEL = CharDecoder.decode("",
        (short) (KeySource.key() ^ 0xffffaf69), (short) (KeySource.key() ^ 0xffff99e8));
    FOURTH_LABEL = TextDecoder.decode("",
        (short) (RandomState.getSeed() ^ 0x4809));
    // primaryBuilder is used only for the primary set; the secondary set starts from its own
    // builder further down.
    ItemsMessageBuilder primaryBuilder = ItemListMessage.newBuilder();
    String entryName = CodeDecoder.decode("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x40de),
        (short) (SecureRandomSource2.getFallbackInt() ^ 0x5400));
    String entryType = SymbolDecoder.decode("",
        (short) (KeySource.key() ^ 0xffffd1e1));
    // Each code point is shifted, in the mapper's code space, by the key XORed with its index; for
    // example, key 5 at index 2 adds 7.
    short firstKey = (short) (KeySource.key() ^ 0xffffc012);
    int[] firstCodes = new int["".length()];
    CodePointReader firstReader = new CodePointReader("");
    int firstIndex = 0;
    while (firstReader.hasNext()) {
      int codePoint = firstReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      firstCodes[firstIndex] = mapper.fromCode((firstKey ^ firstIndex) + mapper.toCode(codePoint));
      firstIndex++;
    }
    String firstTarget = new String(firstCodes, 0, firstIndex);
    // The first entry uses firstTarget, 0 and true; the second entry repeats these with
    // secondTarget, and both sets reuse these arguments.
    ItemsMessageBuilder primaryWithFirst =
        primaryBuilder.addItems(
            KeyConfigHelper.createEntry(
                entryName,
                entryType,
                firstTarget,
                0,
                true));
    String secondTarget = TextDecoder.unscramble("", (short) (KeySource.key() ^ 0xffffd688),
        (short) (KeySource.key() ^ 0xffff822f));
    // After adding the second entry and a string value, the field takes whatever
    // getDefaultInstanceForType returns for this builder.
    primaryKeySet =
        primaryWithFirst
            .addItems(
                KeyConfigHelper.createEntry(
                    entryName,
                    entryType,
                    secondTarget,
                    0,
                    true))
            .setStringValue(TextTools.unscramble("", (short) (KeySource.key() ^ 0xffffe43c), (short) (KeySource.key() ^ 0xffff8200)))
            .getDefaultInstanceForType();

    // Starts from a new builder rather than primaryBuilder, then adds the same first and second
    // entries in the same order.
    ItemsMessageBuilder secondaryBuilder =
        ItemListMessage.newBuilder()
            .addItems(
                KeyConfigHelper.createEntry(
                    entryName,
                    entryType,
                    firstTarget,
                    0,
                    true))
            .addItems(
                KeyConfigHelper.createEntry(
                    entryName,
                    entryType,
                    secondTarget,
                    0,
                    true));
    short secondKey = (short) (ShiftSource.get() ^ 0x2671);
    int[] secondCodes = new int["".length()];
    CodePointReader secondReader = new CodePointReader("");
    int secondIndex = 0;
    while (secondReader.hasNext()) {
      int codePoint = secondReader.next();
      CharMapper mapper = CharMapper.forCodePoint(codePoint);
      // The shift here is twice the key plus the index; for example, key 5 at index 2 adds 12.
      secondCodes[secondIndex] = mapper.fromCode(secondKey + secondKey + secondIndex + mapper.toCode(codePoint));
      secondIndex++;
    }
    secondaryKeySet =
        secondaryBuilder
            .setStringValue(
                new String(secondCodes, 0, secondIndex))
            .getDefaultInstanceForType();

    // Register on class load.
    try {
      // Registration runs inside class initialization, after secondaryKeySet has been assigned.
      initLegacy();
    } catch (GeneralSecurityException e) {
      // A static initializer cannot throw a checked exception, so the failure is wrapped instead.
      throw new ExceptionInInitializerError(e);
    }
  }

  @Deprecated
  public static void initLegacy() throws GeneralSecurityException {
    init();
  }

  /** Registers the key manager and the standard configuration set. */
  public static void init() throws GeneralSecurityException {
    // A new manager is registered under a decoded name before the secondary set is registered.
    KeyManagerRegistry2 manager = new KeyManagerRegistry2();
    KeysetManager.register(TextTools.unmask("", (short) (SeedState.getSeed() ^ 0xffffeeeb), (short) (SeedState.getSeed() ^ 0xffffe67f)),
        manager);
    KeyConfigHelper.registerAll(secondaryKeySet);
  }


}
