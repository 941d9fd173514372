/*
 * Builds five public string constants once, when the class is initialized, and also exposes a
 * version code and a debug flag. Each text comes from a stored literal combined with keys drawn
 * from seed or random sources. Four texts are rebuilt code point by code point through a reader
 * and a per-character mapper; the fourth goes through a helper call instead. Every key is narrowed
 * to a short, so only the low 16 bits of each source value matter.
 */
package app.core;

public final class ConstantsHolder {

  public static final String firstText;
  public static final String secondText;
  public static final String thirdText;
  public static final String fourthText;
  public static final String fifthText;

  public static final int VERSION_CODE = 207;
  public static final boolean DEBUG = false;

  static {
    // each text is decoded code point by code point with its own keys
    int seed = RandomState.getSeed() ^ (0x4f7a1968 ^ 0x2c189748);
    // The XOR of provider value and seed is cast to short, so only its low 16 bits form the key.
    // Each position then subtracts key ^ i; for example, key 5 at index 2 subtracts 7.
    short key = (short) (KeyProviderI.getValue() ^ seed);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int i = 0;
    while (reader.hasNext()) {
      int codePoint = reader.nextCodePoint();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      // The offset is applied to the mapper's value for the code point, not to the raw code point,
      // and the same mapper turns the result back into a code point.
      codePoints[i] = mapper.fromValue(mapper.toValue(codePoint) - (key ^ i));
      i++;
    }
    // i counts the code points produced, so the string takes exactly that many entries from the
    // array.
    firstText     = new String(codePoints, 0, i);
    short key2 = (short) (SeedState.getSeed() ^ (0x67f52371 ^ 0x980a9589));
    short key3 = (short) (SeedState.getSeed() ^ (0x21ce92af ^ 0x635b9812 ^ 0xbd6ab4aa));
    int[] codePoints2 = new int["".length()];
    CodePointReader reader2 = new CodePointReader("");
    int i2 = 0;
    while (reader2.hasNext()) {
      int codePoint = reader2.nextCodePoint();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      int value = mapper.toValue(codePoint);
      short[] keys = XorTable.KEYS;
      // By Java precedence, i2 * key3 + key2 is computed before the XOR. Because of the modulo,
      // table entries repeat every keys.length positions.
      codePoints2[i2] = mapper.fromValue(value - (keys[i2 % keys.length] ^ i2 * key3 + key2));
      i2++;
    }
    secondText     = new String(codePoints2, 0, i2);
    int seed4 = SecureRandomSource2.getFallbackInt() ^ (0x3fe2dbac ^ 0xe7d5d9ce);
    short key4 = (short) (RandomSource.nextInt2() ^ seed4);
    int[] codePoints3 = new int["".length()];
    CodePointReader reader3 = new CodePointReader("");
    int i3 = 0;
    while (reader3.hasNext()) {
      int codePoint = reader3.nextCodePoint();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      // Here the offset grows linearly as key4 + i3 rather than through an XOR with the index.
      codePoints3[i3] = mapper.fromValue(mapper.toValue(codePoint) - (key4 + i3));
      i3++;
    }
    thirdText     = new String(codePoints3, 0, i3);
    short key5 = (short) (KeyProviderB.getValue() ^ (0x41ce0ff1 ^ 0x64b4869d ^ 0xda855a7f));
    // A single 16-bit key is passed to a helper instead of the inline loop.
    fourthText    = CryptoUtil2.decodeXor("", key5);
    int seed7 = SecureRandomSource.getSeedInt() ^ 0x8d9332e9;
    short key7 = (short) (RandomSource.nextInt2() ^ seed7);
    short key6 = (short) (RandomSource.nextInt2() ^ (0x60867323 ^ 0x60861b15));
    int[] codePoints5 = new int["".length()];
    CodePointReader reader5 = new CodePointReader("");
    int i5 = 0;
    while (reader5.hasNext()) {
      int codePoint = reader5.nextCodePoint();
      GlyphMapper mapper = GlyphMapper.forCodePoint(codePoint);
      int value = mapper.toValue(codePoint);
      short[] keys = XorTable.KEYS;
      // Unlike the other loops, the keyed amount is added to the value rather than subtracted. The
      // sum key7 + key7 + i5 * key6 is formed before the XOR with the table entry.
      codePoints5[i5] = mapper.fromValue((keys[i5 % keys.length] ^ key7 + key7 + i5 * key6) + value);
      i5++;
    }
    fifthText    = new String(codePoints5, 0, i5);
  }

}
