/*
 * IOException whose messages are built at run time. The no-argument constructor and the cause-only
 * constructor each use one computed message. The two constructors that take a detail string put a
 * computed prefix in front of it, through decodeTabled or decodeSeeded. Each helper produces its
 * prefix one character at a time from seed values, and decodeTabled also uses DecodeTable.table.
 */
package app.core;

import java.io.IOException;

public final class StreamException2 extends IOException {

  public StreamException2() {
    super(CipherReflectionUtil.decodeStringWithXor("", (short) (SecureRandomSource.getSeedInt() ^ 30255)));
  }

  public StreamException2(String str) {
      // A null detail is still appended, because String.valueOf turns it into the four-character
      // text null.
      super(decodeTabled(str));
  }

  public StreamException2(String str, Throwable cause) {
      super(decodeSeeded(str), cause);
  }

  public StreamException2(Throwable cause) {
      // The message of the cause is not used; the exception carries only the computed text.
      super(AppUtils.decodeString("", (short) (KeyProviderI.key() ^ 0xffffde61)), cause);
  }

  // Decoded prefix followed by the given detail, if it is not empty.
  private static String decodeTabled(String str) {
      String chars = String.valueOf(str);
      int length = chars.length();
      short seed = (short) (RandomState.getSeed() ^ 13902);
      short seed2 = (short) (RandomState.getSeed() ^ 17333);
      int[] codePoints = new int["".length()];
      CodePointIterator codePointIterator = new CodePointIterator("");
      int i = 0;
      while (codePointIterator.hasNext()) {
          int next = codePointIterator.next();
          CharCodec forCodePoint = CharCodec.forCodePoint(next);
          int offsetOf = forCodePoint.offsetOf(next);
          // The table index wraps with i modulo the table length, so a prefix longer than the
          // table reuses its entries.
          codePoints[i] = forCodePoint.toChar(offsetOf - (DecodeTable.table[i % DecodeTable.table.length] ^ ((i * seed2) + seed)));
          i++;
      }
      String prefix = new String(codePoints, 0, i);
      return length != 0 ? prefix.concat(chars) : new String(prefix);
  }

  // Decoded prefix followed by the given detail, if it is not empty.
  private static String decodeSeeded(String str) {
      String chars = String.valueOf(str);
      int length = chars.length();
      short nextInt2 = (short) (RandomSource.nextInt2() ^ 25798);
      int[] codePoints = new int["".length()];
      CodePointIterator codePointIterator = new CodePointIterator("");
      int i = 0;
      while (codePointIterator.hasNext()) {
          int next = codePointIterator.next();
          CharCodec forCodePoint = CharCodec.forCodePoint(next);
          codePoints[i] = forCodePoint.toChar(forCodePoint.offsetOf(next) - (nextInt2 + i));
          i++;
      }
      String prefix = new String(codePoints, 0, i);
      return length != 0 ? prefix.concat(chars) : new String(prefix);
  }
}
