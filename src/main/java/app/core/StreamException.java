package app.core;

import java.io.IOException;

/**
 * An IOException whose messages come from keyed transforms of literals. A constructor can add a
 * cause, or a caller-supplied text after a derived prefix.
 */
public class StreamException extends IOException {
  public static final long SERIAL_ID = -6947486886997889499L;
  /**
   * The XORed constants fold to fixed values at compile time, while KeySource.key is read once,
   * when the class initializes.
   */
  public static final String PREFIX = CryptoUtil.decode("", (short) (KeySource.key() ^ (0x70ffb3d6 ^ 0x60ad721a ^ 0xefad66e3)), (short) (KeySource.key() ^ (0x6157ba38 ^ 0x9ea800f0)));

  public StreamException() {
    super(decodeMessage());
  }

  private static String decodeMessage() {
    short key = (short) (SecureRandomSource2.getFallbackInt() ^ 0x46c1);
    int[] chars = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int i = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.forCodePoint(codePoint);
      // Each code point's index is shifted down by the key XORed with its position.
      chars[i] = codec.fromIndex(codec.toIndex(codePoint) - (key ^ i));
      i++;
    }
    String str = new String(chars, 0, i);
    return str;
  }

  public StreamException(Throwable e) {
    super(CryptoUtil2.opt("", (short) (KeySource.key() ^ 0xffff812f)), e);
  }

  public StreamException(String msg, Throwable ex) {
    // The derived prefix is followed by msg; by Java string concatenation, a null msg adds the
    // text "null".
    super(DecodeFlow.decryptString("", (short) (KeyProviderI.getKey() ^ 0xffffcb47), (short) (KeyProviderI.getKey() ^ 0xfffff2c3)) + msg, ex);
  }
}
