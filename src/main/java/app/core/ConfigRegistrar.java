/*
 * Builds string constants and three ItemListMessage templates while the class initializes, then
 * registers them. Each string comes from a short key made by XORing a provider value with a
 * constant; a CharCodec then shifts each code point of a literal by an amount that depends on its
 * position. LEGACY_TEMPLATE and CONFIG combine a MacConfig base message with six entries that
 * share one owner and one category. DEFAULT_TEMPLATE copies LEGACY_TEMPLATE but sets a different
 * string value. The static block ends by calling register(), so loading the class registers the
 * MacConfig templates, an AeadCatalogue key manager and CONFIG.
 */
package app.core;

import java.security.GeneralSecurityException;

public final class ConfigRegistrar {

  /**
   * Each of the eight key-type strings is assigned exactly once in the static block, each through
   * a different decoding helper or inline loop.
   */
  public static final String KEY_TYPE_A;

  public static final String KEY_TYPE_B;

  public static final String KEY_TYPE_C;

  public static final String KEY_TYPE_D;

  public static final String KEY_TYPE_E;

  public static final String KEY_TYPE_F;

  public static final String KEY_TYPE_G;

  public static final String KEY_TYPE_H;

  /**
   * Must be assigned before DEFAULT_TEMPLATE, which is merged from it.
   */
  @Deprecated
  public static final ItemListMessage LEGACY_TEMPLATE;

  @Deprecated
  public static final ItemListMessage DEFAULT_TEMPLATE;

  /**
   * The message passed to KeyConfigHelper.registerAll in register(); it is built on
   * MacConfig.SECONDARY rather than PRIMARY.
   */
  public static final ItemListMessage CONFIG;

  static {
    // The short cast keeps only the low 16 bits of the XOR, so every key here lies in
    // -32768..32767.
    short keyA = (short)(KeySource.key() ^ 0xFFFFD524);
    // The array is sized by char count, but a supplementary code point uses two chars and fills
    // only one slot, so the String is built from count, not from the array length.
    int[] codesA = new int["".length()];
    CodePointReader readerA = new CodePointReader("");
    int countA = 0;
    while (readerA.hasNext()) {
      int codePoint = readerA.next();
      CharCodec codec = CharCodec.of(codePoint);
      int index = codec.toIndex(codePoint);
      short[] masks = KeyTable.MASKS;
      // '+' binds tighter than '^': the shift is masks[count % masks.length] ^ (2*keyA + count).
      // For count 3 that is masks[3 % length] XOR (2*keyA + 3), added to the code point's index.
      codesA[countA] = codec.fromIndex((masks[countA % masks.length] ^ keyA + keyA + countA) + index);
      countA++;
    }
    KEY_TYPE_A = new String(codesA, 0, countA);

    KEY_TYPE_B = CryptoUtil2.decodeShiftString("" , (short)(RandomState.getSeed() ^ 0x2685));

    KEY_TYPE_C = AppUtils.decodeStringOffset("" , (short)(KeyProviderI.getKey() ^ 0xFFFF86F2));

    KEY_TYPE_D = CryptoUtil2.decodeSumMask1("" , (short)(KeySource.key() ^ 0xFFFFD498), (short)(KeySource.key() ^ 0xFFFFEAE3));

    short keyE = (short)(SecureRandomSource2.getFallbackInt() ^ 0x1DFD);
    int[] codesE = new int["".length()];
    CodePointReader readerE = new CodePointReader("");
    int countE = 0;
    while (readerE.hasNext()) {
      int codePoint = readerE.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Subtracts 2*keyE plus the position, so each later character is shifted one step further
      // than the one before it.
      codesE[countE] = codec.fromIndex(codec.toIndex(codePoint) - (keyE + keyE + countE));
      countE++;
    }
    KEY_TYPE_E = new String(codesE, 0, countE);

    short keyF = (short)(RandomState.getSeed() ^ 0x4824);
    short stepF = (short)(RandomState.getSeed() ^ 0x34E5);
    int[] codesF = new int["".length()];
    CodePointReader readerF = new CodePointReader("");
    int countF = 0;
    while (readerF.hasNext()) {
      int codePoint = readerF.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Parsed as (countF * stepF) ^ keyF, so at position 0 the subtracted amount is just keyF.
      codesF[countF] = codec.fromIndex(codec.toIndex(codePoint) - (countF * stepF ^ keyF));
      countF++;
    }
    KEY_TYPE_F = new String(codesF, 0, countF);

    KEY_TYPE_G = SecurityHelper.decodeXorMaskIndex("" , (short)(SeedState.getSeed() ^ 0xFFFF9668));

    KEY_TYPE_H = ReflectionUtil.decryptString("" , (short)(KeyProviderB.getKey() ^ 0xFFFFDDEE), (short)(KeyProviderB.getKey() ^ 0xFFFF8EDB));

    // entryOwner and entryCategory are shared by all six entries in both LEGACY_TEMPLATE and
    // CONFIG.
    String entryOwner = Utils2.decodeShifted("" , (short)(SecureRandomSource.getSeedInt() ^ 0x52BF));

    short categoryKey = (short)(KeyProviderI.getKey() ^ 0xFFFF8A17);
    int[] categoryCodes = new int["".length()];
    CodePointReader categoryReader = new CodePointReader("");
    int categoryCount = 0;
    while (categoryReader.hasNext()) {
      int codePoint = categoryReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // XORs the key with the position before adding it to the index.
      categoryCodes[categoryCount] = codec.fromIndex((categoryKey ^ categoryCount) + codec.toIndex(codePoint));
      categoryCount++;
    }
    String entryCategory = new String(categoryCodes, 0, categoryCount);

    String firstEntry = SecurityHelper.decodeWithKeys("" , (short)(KeyProviderB.getKey() ^ 0xFFFFF92D), (short)(KeyProviderB.getKey() ^ 0xFFFFC0D0));

    short secondKey = (short)(SecureRandomSource.getSeedInt() ^ 0xA5E);
    short secondStep = (short)(SecureRandomSource.getSeedInt() ^ 0x3874);
    int[] secondCodes = new int["".length()];
    CodePointReader secondReader = new CodePointReader("");
    int secondCount = 0;
    while (secondReader.hasNext()) {
      int codePoint = secondReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Same shift as the KEY_TYPE_F loop, (count*step) ^ key, but here it is added instead of
      // subtracted.
      secondCodes[secondCount] = codec.fromIndex((secondCount * secondStep ^ secondKey) + codec.toIndex(codePoint));
      secondCount++;
    }
    String secondEntry = new String(secondCodes, 0, secondCount);

    short thirdKey = (short)(SeedState.getSeed() ^ 0xFFFFD75F);
    int[] thirdCodes = new int["".length()];
    CodePointReader thirdReader = new CodePointReader("");
    int thirdCount = 0;
    while (thirdReader.hasNext()) {
      int codePoint = thirdReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Adds 2*thirdKey plus the position to each index.
      thirdCodes[thirdCount] = codec.fromIndex(thirdKey + thirdKey + thirdCount + codec.toIndex(codePoint));
      thirdCount++;
    }
    String thirdEntry = new String(thirdCodes, 0, thirdCount);

    short fourthKey = (short)(KeyProviderI.getKey() ^ 0xFFFFA782);
    short fourthOffset = (short)(KeyProviderI.getKey() ^ 0xFFFFC593);
    int[] fourthCodes = new int["".length()];
    CodePointReader fourthReader = new CodePointReader("");
    int fourthCount = 0;
    while (fourthReader.hasNext()) {
      int codePoint = fourthReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Subtracts fourthKey, the position and fourthOffset from each index.
      fourthCodes[fourthCount] = codec.fromIndex(codec.toIndex(codePoint) - (fourthKey + fourthCount) - fourthOffset);
      fourthCount++;
    }
    String fourthEntry = new String(fourthCodes, 0, fourthCount);

    short fifthKey = (short)(KeySource.key() ^ 0xFFFFB7F4);
    int[] fifthCodes = new int["".length()];
    CodePointReader fifthReader = new CodePointReader("");
    int fifthCount = 0;
    while (fifthReader.hasNext()) {
      int codePoint = fifthReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      // Subtracts 3*fifthKey plus the position from each index.
      fifthCodes[fifthCount] = codec.fromIndex(codec.toIndex(codePoint) - (fifthKey + fifthKey + fifthKey + fifthCount));
      fifthCount++;
    }
    String fifthEntry = new String(fifthCodes, 0, fifthCount);

    short sixthKey = (short)(SeedState.getSeed() ^ 0xFFFFCD93);
    int[] sixthCodes = new int["".length()];
    CodePointReader sixthReader = new CodePointReader("");
    int sixthCount = 0;
    while (sixthReader.hasNext()) {
      int codePoint = sixthReader.next();
      CharCodec codec = CharCodec.of(codePoint);
      int index = codec.toIndex(codePoint);
      short[] masks = KeyTable.MASKS;
      // Parsed as masks[...] ^ (sixthKey + sixthCount), and that value is subtracted from the
      // index.
      sixthCodes[sixthCount] = codec.fromIndex(index - (masks[sixthCount % masks.length] ^ sixthKey + sixthCount));
      sixthCount++;
    }
    String sixthEntry = new String(sixthCodes, 0, sixthCount);

    // All six entries use output-prefix value 0 and the flag true. CONFIG adds them in the same
    // first-to-sixth order.
    LEGACY_TEMPLATE = ItemListMessage.newBuilder()
        .mergeFrom2(MacConfig.PRIMARY)
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, firstEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, secondEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, thirdEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, fourthEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, fifthEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, sixthEntry, 0, true))
        .setStringValue(SecurityHelper.decodeWithKeyPair("" , (short)(SeedState.getSeed() ^ 0xFFFFA9F3), (short)(SeedState.getSeed() ^ 0xFFFFCE13)))
        .getDefaultInstanceForType();

    // Takes LEGACY_TEMPLATE's contents and replaces only the string value.
    DEFAULT_TEMPLATE = ItemListMessage.newBuilder()
        .mergeFrom2(LEGACY_TEMPLATE).setStringValue(Utils2.decodeSum("" , (short)(RandomState.getSeed() ^ 0x4355), (short)(RandomState.getSeed() ^ 0x2DCA)))
        .getDefaultInstanceForType();

    CONFIG = (ItemListMessage) ItemListMessage.newBuilder()
        .mergeFrom2(MacConfig.SECONDARY)
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, firstEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, secondEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, thirdEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, fourthEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, fifthEntry, 0, true))
        .addItems(KeyConfigHelper.createEntry(entryOwner, entryCategory, sixthEntry, 0, true))
        .setStringValue(Utils2.decodeOffset("" , (short)(RandomState.getSeed() ^ 0x6C86)))
        .getDefaultInstanceForType();

    // A static initializer cannot throw a checked exception, so this one is wrapped. A failure
    // here stops the class from loading, and later uses get NoClassDefFoundError.
    try {
      registerAllDeprecated();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * Alias kept for callers; it only delegates to register().
   */
  @Deprecated
  public static void registerAllDeprecated() throws GeneralSecurityException {
    register();
  }

  /**
   * The static block already runs this once, so each explicit call repeats all three
   * registrations.
   */
  public static void register() throws GeneralSecurityException {
    MacConfig.registerTemplates();
    AeadCatalogue keyManager = new AeadCatalogue();
    KeysetManager.registerKeyManager(CryptoUtil2.decodeShiftString("" , (short)(SecureRandomSource.getSeedInt() ^ 0x1F3A)), keyManager);
    KeyConfigHelper.registerAll(CONFIG);
  }

  /**
   * Another deprecated alias that only delegates to register().
   */
  @Deprecated
  public static void registerLegacy() throws GeneralSecurityException {
    register();
  }
}
