package app.core;

import java.util.List;

/**
 * A RuntimeException whose message is produced by a keyed transform of a literal. The channel
 * argument is ignored, and messages is always null.
 */
public final class LookupException extends RuntimeException {
  public final List<String> messages = null;

  public LookupException(ExchangeChannel channel) {
    // The message comes from a static helper because the super call must come first and cannot use
    // instance state.
    super(decodeMessage());
  }

  private static String decodeMessage() {
    short key = (short) (SeedState.getSeed() ^ 0xffffb0ca);
    int[] chars = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each code point's index is shifted down by the seed-derived key plus its position.
      chars[i] = codec.fromIndex(codec.toIndex(codePoint) - (key + i));
      i++;
    }
    String str = new String(chars, 0, i);
    return str;
  }
}
