/*
 * Unchecked argument exception whose message joins a prefix text, verifyAgainst, a suffix text and
 * digest, in that order.
 */
package app.core;

/**
 * @see IllegalArgumentException
 */
public final class InvalidRangeException extends IllegalArgumentException {

  public InvalidRangeException(int verifyAgainst, int digest) {
    super(buildMessage(verifyAgainst, digest));
  }

  /**
   * Both texts come from rewriting each code point of a source string with seed-derived keys; the
   * builder starts with room for 54 chars and grows if needed.
   */
  private static String buildMessage(int verifyAgainst, int digest) {
    short key = (short) (SeedState.getSeed() ^ 0xffffc261);
    short offset = (short) (SeedState.getSeed() ^ 0xffffcd96);
    int[] codes = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int length = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      // Each prefix code point is raised by key plus its index, lowered by offset, then re-encoded
      // by the codec chosen for that code point.
      codes[length] = codec.encode(key + length + codec.decode(codePoint) - offset);
      length++;
    }
    String prefix = new String(codes, 0, length);

    short suffixKey = (short) (SeedProvider.getSeed() ^ 0x259);
    int[] suffixCodes = new int["".length()];
    CodePointReader suffixReader = new CodePointReader("");
    int suffixLength = 0;
    while (suffixReader.hasNext()) {
      int codePoint = suffixReader.next();
      GlyphCodec codec = GlyphCodec.forCodePoint(codePoint);
      // Suffix code points are instead lowered by twice suffixKey plus the index.
      suffixCodes[suffixLength] = codec.encode(codec.decode(codePoint) - (suffixKey + suffixKey + suffixLength));
      suffixLength++;
    }
    String suffix = new String(suffixCodes, 0, suffixLength);

    return new StringBuilder(54)
        .append(prefix)
        .append(verifyAgainst)
        .append(suffix)
        .append(digest)
        .toString();
  }
}
