/*
 * Holds a pair of UTF-8 byte strings with a precomputed size, plus text and name constants built
 * once when the class initializes. Each constant comes from a decoder helper or from a loop that
 * rewrites every code point of a source string with a key taken from a seed getter. equals and
 * hashCode use only the two byte strings, and toString formats their text into a template built
 * the same way.
 */
package app.core;

public final class StringPair4 {
  public static final String TEXT_A;
  public static final String TEXT_B;
  public static final String TEXT_C;
  public static final String TEXT_D;
  public static final String TEXT_E;

  public final ByteString3 first;
  public final ByteString3 second;

  public static final ByteString3 NAME_A;
  public static final ByteString3 NAME_B;
  public static final ByteString3 NAME_C;
  public static final ByteString3 NAME_D;
  public static final ByteString3 NAME_E;
  public static final ByteString3 NAME_F;

  /**
   * The byte lengths of both strings plus a fixed 32; for "abc" and "de" that is 3 + 32 + 2 = 37.
   */
  public final int combinedLength;

  // the constants are decoded when the class is initialised
  static {
    // The seed getters run during class initialization, so an exception from any of them fails
    // initialization of the whole class.
    TEXT_A = Utils2.decodeOffset("", (short) (SeedState.getSeed() ^ 0xffffadf6));
    TEXT_B = CryptoUtil2.decodeShiftString("", (short) (KeyProviderI.getSeed() ^ 0xffffb83f));
    {
      short key = (short) (SeedState.getSeed() ^ 0xffff9087);
      // The array is sized by the source's char count, which is never below its code-point count,
      // so every output fits; new String then reads only the first length entries.
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // Each value is raised by three times key plus its index.
        codes[length] = codec.encode(key + key + key + length + codec.decode(codePoint));
        length++;
      }
      TEXT_C = new String(codes, 0, length);
    }
    {
      short key = (short) (SecureRandomSource.getSeedInt() ^ 0x3bcf);
      short offset = (short) (SecureRandomSource.getSeedInt() ^ 0x56a8);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // Adds key and the index, then subtracts the second seed-derived offset.
        codes[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
        length++;
      }
      TEXT_D = new String(codes, 0, length);
    }
    {
      short key = (short) (RandomState.getSeed() ^ 0x3de6);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // Subtracts twice key plus the index.
        codes[length] = codec.encode(codec.decode(codePoint) - (key + key + length));
        length++;
      }
      TEXT_E = new String(codes, 0, length);
    }
    NAME_A = ByteString3.copyFromUtf8(MixedDecoder.decode("", (short) (SecureRandomSource.getSeedInt() ^ 0x63b1), (short) (SecureRandomSource.getSeedInt() ^ 0x1f87)));
    {
      short key = (short) (SeedState.getSeed() ^ 0xffffd715);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // The parentheses make this key XOR index, which is then subtracted from the value.
        codes[length] = codec.encode(codec.decode(codePoint) - (key ^ length));
        length++;
      }
      NAME_B = ByteString3.copyFromUtf8(new String(codes, 0, length));
    }
    NAME_C = ByteString3.copyFromUtf8(ShiftDecoder.decode("", (short) (KeyProviderI.getSeed() ^ 0xffffde7b), (short) (KeyProviderI.getSeed() ^ 0xffffea5b)));
    {
      short key = (short) (KeySource.key() ^ 0xffffb284);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        codes[length] = codec.encode(codec.decode(codePoint) - (key + length));
        length++;
      }
      NAME_D = ByteString3.copyFromUtf8(new String(codes, 0, length));
    }
    {
      short key = (short) (KeyProviderI.getSeed() ^ 0xffffbbf1);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        // Here key XOR index is added to the value.
        codes[length] = codec.encode((key ^ length) + codec.decode(codePoint));
        length++;
      }
      NAME_E = ByteString3.copyFromUtf8(new String(codes, 0, length));
    }
    {
      short key = (short) (SeedState.getSeed() ^ 0xffff9a85);
      short step = (short) (SeedState.getSeed() ^ 0xffff87c6);
      int[] codes = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int length = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
        int value = codec.decode(codePoint);
        short[] mask = MaskTable.VALUES;
        // Since + binds tighter than ^, the cycling mask entry is XORed with key + key + length *
        // step, and that result is added to the value.
        codes[length] = codec.encode((mask[length % mask.length] ^ key + key + length * step) + value);
        length++;
      }
      NAME_F = ByteString3.copyFromUtf8(new String(codes, 0, length));
    }
  }

  public StringPair4(String first, String second) {
    // String arguments become UTF-8 byte strings; only the last constructor assigns the fields.
    this(ByteString3.copyFromUtf8(first), ByteString3.copyFromUtf8(second));
  }

  public StringPair4(ByteString3 first, String second) {
    this(first, ByteString3.copyFromUtf8(second));
  }

  public StringPair4(ByteString3 first, ByteString3 second) {
    this.first = first;
    this.second = second;
    this.combinedLength = first.byteLength() + 32 + second.byteLength();
  }

  @Override
  public boolean equals(Object object) {
    boolean equals = false;
    if (object instanceof StringPair4) {
      StringPair4 that = (StringPair4) object;
      // Both parts must match; any other type, including null, gives false.
      equals = this.first.equals(that.first) && this.second.equals(that.second);
    }
    return equals;
  }

  @Override
  public int hashCode() {
    // Combines the same two fields that equals compares, so equal pairs get equal hashes.
    int result = 17;
    result = 31 * result + first.hashCode();
    result = 31 * result + second.hashCode();
    return result;
  }

  @Override
  public String toString() {
    // The two parts' UTF-8 text fills the template's format arguments in order.
    Object[] args = {first.utf8(), second.utf8()};
    return ByteCounts.format(TextDecoder.decodeWithKeys("", (short) (SecureRandomSource.getSeedInt() ^ 0x1e2f), (short) (SecureRandomSource.getSeedInt() ^ 0x3d86)), args);
  }
}
