/*
 * Builds string constants and key templates while the class loads, then registers them. Each
 * string comes from a helper decoder or from an inline loop that shifts each code point by an
 * amount computed from a seed and the character's position. The static blocks run top to bottom,
 * so KEY_TEMPLATE is assigned before the last block calls initLegacy, which calls initialize. That
 * method registers two manager objects under computed names and then passes KEY_TEMPLATE to
 * KeyConfigHelper.registerAll.
 */
package app.core;

import java.security.GeneralSecurityException;

/**
 * Holds config strings and templates; registers the key catalogues when the class is loaded.
 */
public final class CryptoConstants {
  /**
   * Each key is a seed XORed with a constant and cast to short, so only the low 16 bits of the XOR
   * are used.
   */
  public static final String STRING_CONSTANT_1 = ReflectionUtil.decryptString("", (short) (RandomState.getSeed() ^ 25616), (short) (RandomState.getSeed() ^ 7577));
  public static final String STRING_CONSTANT_2;

  static {
    // In this loop each code point is mapped through its CharCodec, shifted down by s plus its
    // position, and encoded back; for example, with s = 5 the character at index 2 moves down by
    // 7.
    short s = (short) (RandomSource.nextInt2() ^ 0x7dc4);
    // The array has one slot per char of the source, which is always enough because a string never
    // holds more code points than chars; new String uses only the first i slots.
    int[] iArr = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      iArr[i] = codec.encode(codec.decode(codePoint) - (s + i));
      i++;
    }
    STRING_CONSTANT_2 = new String(iArr, 0, i);
  }

  public static final String STRING_CONSTANT_3;

  static {
    // The loop has the same shape, but here the shift is added and equals s XOR position, so
    // consecutive characters get irregular offsets instead of a steady step.
    short s = (short) (KeyProviderI.getKey() ^ 0xffffde53);
    int[] iArr = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      iArr[i] = codec.encode((s ^ i) + codec.decode(codePoint));
      i++;
    }
    STRING_CONSTANT_3 = new String(iArr, 0, i);
  }

  public static final String STRING_CONSTANT_4 = CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderI.getKey() ^ 0xffff82b6), (short) (KeyProviderI.getKey() ^ 0xffffc5c8));
  public static final String STRING_CONSTANT_5 = TextTools.decodeOffset("", (short) (KeySource.key() ^ 0xffffc64d), (short) (KeySource.key() ^ 0xffff8ab8));
  public static final String STRING_CONSTANT_6 = ReflectionUtil.decodeString("", (short) (RandomSource.nextInt2() ^ 25897));

  /**
   * 旧版模板。
   * <p>
   * 使用{@link #KEY_TEMPLATE}代替。
   */
  @Deprecated
  public static final ItemListMessage LEGACY_KEY_TEMPLATE;

  /**
   * 合并{@link #LEGACY_KEY_TEMPLATE}并设置另一个字符串值的旧版模板。
   */
  @Deprecated
  public static final ItemListMessage LEGACY_KEY_TEMPLATE_RAW;

  /**
   * 初始化时注册的模板。
   */
  public static final ItemListMessage KEY_TEMPLATE;

  static {
    // Four entries are built from seven computed strings: s1 and s2 are shared by the first two
    // entries, s4 and s5 by the last two, and the third field differs in each.
    ItemsMessageBuilder newBuilder = ItemListMessage.newBuilder();
    short s = (short) (RandomState.getSeed() ^ 0x4117);
    short seed = (short) (RandomState.getSeed() ^ 0x4c20);
    int[] iArr = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      iArr[i] = codec.encode(codec.decode(codePoint) - (s + i) - seed);
      i++;
    }
    // The template's string value is set before any entries are added.
    ItemsMessageBuilder builderKeyValue1 = newBuilder.setStringValue(new String(iArr, 0, i));
    short key = (short) (SeedState.getSeed() ^ 0xffff92f4);
    int[] iArr2222 = new int["".length()];
    CodePointIterator iterator222 = new CodePointIterator("");
    int i222 = 0;
    while (iterator222.hasNext()) {
      int codePoint = iterator222.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      iArr2222[i222] = codec.encode(codec.decode(codePoint) - (key + key + key + i222));
      i222++;
    }
    String s1 = new String(iArr2222, 0, i222);
    short seed2 = (short) (RandomState.getSeed() ^ 0x289);
    int[] iArr2233 = new int["".length()];
    CodePointIterator iterator223 = new CodePointIterator("");
    int i223 = 0;
    while (iterator223.hasNext()) {
      int codePoint = iterator223.nextCodePoint();
      CharCodec codec2 = CharCodec.forCodePoint(codePoint);
      // Here the shift for position i also includes a value from DecodeTable, cycling through the
      // table with i modulo its length.
      iArr2233[i223] = codec2.encode(codec2.decode(codePoint) - (DecodeTable.table[i223 % DecodeTable.table.length] ^ (seed2 + i223)));
      i223++;
    }
    String s2 = new String(iArr2233, 0, i223);
    String str13 = CipherReflectionUtil.decodeStringWithPair("", (short) (KeySource.key() ^ 0xfffff61a), (short) (KeySource.key() ^ 0xffffeede));
    ItemsMessageBuilder builderKeyValue2 = builderKeyValue1.addItems(KeyConfigHelper.createEntry(s1, s2, str13, 0, true));
    short key2 = (short) (RandomState.getSeed() ^ 0x4c7);
    short seed3 = (short) (RandomState.getSeed() ^ 0x6981);
    int[] iArr3 = new int["".length()];
    CodePointIterator iterator224 = new CodePointIterator("");
    int i224 = 0;
    while (iterator224.hasNext()) {
      int codePoint = iterator224.nextCodePoint();
      CharCodec codec3 = CharCodec.forCodePoint(codePoint);
      iArr3[i224] = codec3.encode(key2 + i224 + codec3.decode(codePoint) + seed3);
      i224++;
    }
    String s3 = new String(iArr3, 0, i224);
    ItemsMessageBuilder builderKeyValue3 = builderKeyValue2.addItems(KeyConfigHelper.createEntry(s1, s2, s3, 0, true));
    short key3 = (short) (SeedState.getSeed() ^ 0xffff93a9);
    int[] iArr4 = new int["".length()];
    CodePointIterator iterator225 = new CodePointIterator("");
    int i225 = 0;
    while (iterator225.hasNext()) {
      int codePoint = iterator225.nextCodePoint();
      CharCodec codec4 = CharCodec.forCodePoint(codePoint);
      iArr4[i225] = codec4.encode((DecodeTable.table[i225 % DecodeTable.table.length] ^ (key3 + key3 + i225)) + codec4.decode(codePoint));
      i225++;
    }
    String s4 = new String(iArr4, 0, i225);
    short key4 = (short) (KeySource.key() ^ 0xffffb563);
    int[] iArr5 = new int["".length()];
    CodePointIterator iterator226 = new CodePointIterator("");
    int i226 = 0;
    while (iterator226.hasNext()) {
      int codePoint = iterator226.nextCodePoint();
      CharCodec codec5 = CharCodec.forCodePoint(codePoint);
      iArr5[i226] = codec5.encode(key4 + i226 + codec5.decode(codePoint));
      i226++;
    }
    String s5 = new String(iArr5, 0, i226);
    short key5 = (short) (SecureRandomSource2.getFallbackInt() ^ 0x4dc5);
    int[] iArr6 = new int["".length()];
    CodePointIterator iterator227 = new CodePointIterator("");
    int i227 = 0;
    while (iterator227.hasNext()) {
      int codePoint = iterator227.nextCodePoint();
      CharCodec codec6 = CharCodec.forCodePoint(codePoint);
      iArr6[i227] = codec6.encode(key5 + key5 + key5 + i227 + codec6.decode(codePoint));
      i227++;
    }
    String s6 = new String(iArr6, 0, i227);
    ItemsMessageBuilder builderKeyValue4 = builderKeyValue3.addItems(KeyConfigHelper.createEntry(s4, s5, s6, 0, true));
    short key6 = (short) (RandomState.getSeed() ^ 0x54d1);
    short seed4 = (short) (RandomState.getSeed() ^ 0x6e83);
    int[] iArr7 = new int["".length()];
    CodePointIterator iterator228 = new CodePointIterator("");
    int i228 = 0;
    while (iterator228.hasNext()) {
      int codePoint = iterator228.nextCodePoint();
      CharCodec codec7 = CharCodec.forCodePoint(codePoint);
      iArr7[i228] = codec7.encode(key6 + i228 + codec7.decode(codePoint) - seed4);
      i228++;
    }
    String s7 = new String(iArr7, 0, i228);
    // The legacy template is taken from getDefaultInstanceForType on the builder that received the
    // string value and all four entries.
    LEGACY_KEY_TEMPLATE = builderKeyValue4.addItems(KeyConfigHelper.createEntry(s4, s5, s7, 0, true)).getDefaultInstanceForType();
    // The raw variant starts from a builder merged from LEGACY_KEY_TEMPLATE and then replaces only
    // its string value.
    LEGACY_KEY_TEMPLATE_RAW =
            ItemListMessage.newBuilder()
                    .mergeFrom2(LEGACY_KEY_TEMPLATE)
                    .setStringValue(TextTools.decode("", (short) (KeyProviderI.getKey() ^ 0xfffffd54)))
                    .getDefaultInstanceForType();
    // KEY_TEMPLATE uses a fresh builder with its own string value and the same four entries in the
    // same order.
    KEY_TEMPLATE =
            ItemListMessage.newBuilder()
                    .setStringValue(CryptoUtil.decode("", (short) (KeyProviderI.getKey() ^ 0xfffff432), (short) (KeyProviderI.getKey() ^ 0xffffa1b4)))
                    .addItems(KeyConfigHelper.createEntry(s1, s2, str13, 0, true))
                    .addItems(KeyConfigHelper.createEntry(s1, s2, s3, 0, true))
                    .addItems(KeyConfigHelper.createEntry(s4, s5, s6, 0, true))
                    .addItems(KeyConfigHelper.createEntry(s4, s5, s7, 0, true))
                    .getDefaultInstanceForType();
    // Registration runs as the last step of class loading. The checked exception must be wrapped
    // because a static initializer cannot throw it, and the wrapping makes a registration failure
    // stop the class from loading.
    try {
      initLegacy();
    } catch (GeneralSecurityException e) {
      throw new ExceptionInInitializerError(e);
    }
  }

  /**
   * 调用{@link #initialize()}。
   */
  @Deprecated
  public static void initLegacy() throws GeneralSecurityException {
    initialize();
  }

  /**
   * 注册两个目录对象，然后注册{@link #KEY_TEMPLATE}。
   *
   * @throws GeneralSecurityException 如果注册失败。
   */
  public static void initialize() throws GeneralSecurityException {
    // The first registration name is decoded with key XOR position; the second uses a DecodeTable
    // value XOR (position × key3 + key2).
    KeyManagerRegistry keyManagerRegistry = new KeyManagerRegistry();
    short key = (short) (RandomState.getSeed() ^ 0x3e6f);
    int[] iArr = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.nextCodePoint();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      iArr[i] = codec.encode(codec.decode(codePoint) - (key ^ i));
      i++;
    }
    KeysetManager.register(new String(iArr, 0, i), keyManagerRegistry);
    PublicKeyManagerLookup publicKeyManagerLookup = new PublicKeyManagerLookup();
    short key2 = (short) (RandomSource.nextInt2() ^ 0x5c02);
    short key3 = (short) (RandomSource.nextInt2() ^ 0x4a6f);
    int[] iArr2 = new int["".length()];
    CodePointIterator iterator2 = new CodePointIterator("");
    int i2 = 0;
    while (iterator2.hasNext()) {
      int codePoint = iterator2.nextCodePoint();
      CharCodec codec2 = CharCodec.forCodePoint(codePoint);
      iArr2[i2] = codec2.encode(codec2.decode(codePoint) - (DecodeTable.table[i2 % DecodeTable.table.length] ^ (i2 * key3 + key2)));
      i2++;
    }
    // If either register call throws, registerAll is never reached and the template is not
    // registered.
    KeysetManager.register(new String(iArr2, 0, i2), publicKeyManagerLookup);
    //注册模板
    KeyConfigHelper.registerAll(KEY_TEMPLATE);
  }
}
