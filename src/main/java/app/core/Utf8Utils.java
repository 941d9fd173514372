/*
 * Helpers for UTF-8 decoding: byte classifiers that use signed byte comparisons, and writers that
 * check continuation bytes and forbidden ranges, then store the decoded UTF-16 value in dst at
 * idx. A four-byte sequence fills both idx and idx+1 with a surrogate pair; a bad sequence throws
 * CodecException2.failureEight. The Checked and isX wrappers only forward to these methods.
 */
package app.core;

public final class Utf8Utils {
  public static void writeAscii(byte lead, char[] dst, int idx) {
    dst[idx] = (char) lead;
  }

  @SuppressWarnings("NarrowingCompoundAssignment")
  public static void writeTwoBytes(byte lead, byte trail, char[] dst, int idx)
      throws CodecException2 {
    // As signed values, every byte from 0x80 up to 0xC1 is below (byte) 0xC2, so this rejects
    // continuation bytes and the overlong leads C0 and C1.
    if (lead < (byte) 0xC2 || isNotContinuation(trail)) {
      throw CodecException2.failureEight();
    }

    // Example: C3 A9 gives (0x03 << 6) | 0x29 = 0xE9.
    dst[idx] = (char) (((lead & 0x1F) << 6) | trail & 0x3F);
  }

  @SuppressWarnings("NarrowingCompoundAssignment")
  public static void writeThreeBytes(byte lead, byte trail1, byte trail2,
      char[] dst, int idx) throws CodecException2 {
    // After E0 the second byte must be at least A0, which rules out overlong forms; after ED it
    // must be below A0, which keeps the surrogate range D800 to DFFF out.
    if (isNotContinuation(trail1) //
        || (lead == (byte) 0xE0 && trail1 < (byte) 0xA0) //
        || (lead == (byte) 0xED && trail1 >= (byte) 0xA0) //
        || isNotContinuation(trail2)) {
      throw CodecException2.failureEight();
    }

    dst[idx] =
        (char) (((lead & 0x0F) << 12) |
            ((trail1 & 0x3F) << 6) |
            (trail2 & 0x3F));
  }

  @SuppressWarnings("NarrowingCompoundAssignment")
  public static void writeFourBytes(byte lead, byte trail1, byte trail2,
      byte trail3, char[] dst, int idx) throws CodecException2 {
    // The shift test rejects three cases at once: lead F0 with a second byte below 90 (overlong),
    // lead F4 with a second byte from 90 up (above U+10FFFF), and leads above F4. E.g. for F4 90
    // the sum is 0x40000000, and shifting right by 30 gives 1, so it is rejected.
    if (isNotContinuation(trail1) ||
        ((lead << 28) + (trail1 + 0x70)) >> 30 != 0 ||
        isNotContinuation(trail2) ||
        isNotContinuation(trail3)) {
      throw CodecException2.failureEight();
    }

    // Example: F0 9F 98 80 decodes to 0x1F600, which is written as D83D then DE00.
    int codePoint =
        ((lead & 0x07) << 18) |
            ((trail1 & 0x3F) << 12) |
            ((trail2 & 0x3F) << 6) |
            (trail3 & 0x3F);
    // High surrogate: 0xD800 - (0x10000 >>> 10) + (codePoint >>> 10)
    dst[idx] = (char) ((codePoint >>> 10) + 0xD7C0);
    // The low surrogate is the code point's low 10 bits added to 0xDC00.
    dst[idx + 1] = (char) ((codePoint & 0x03FF) + Character.MIN_LOW_SURROGATE);
  }

  public static boolean isAscii(byte b) {
    return isSingleByte(b);
  }

  public static void writeAsciiChecked(byte lead, char[] dst, int idx) {
    writeAscii(lead, dst, idx);
  }

  public static boolean isTwoByteLead(byte b) {
    return isTwoByteLeadRaw(b);
  }

  public static void writeTwoBytesChecked(
      byte lead, byte trail, char[] dst, int idx)
      throws CodecException2 {
    writeTwoBytes(lead, trail, dst, idx);
  }

  public static boolean isThreeByteLead(byte b) {
    return isThreeByteLeadRaw(b);
  }

  public static void writeThreeBytesChecked(
      byte lead, byte trail1, byte trail2, char[] dst, int idx)
      throws CodecException2 {
    writeThreeBytes(lead, trail1, trail2, dst, idx);
  }

  public static void writeFourBytesChecked(
      byte lead, byte trail1, byte trail2, byte trail3, char[] dst, int idx)
      throws CodecException2 {
    writeFourBytes(lead, trail1, trail2, trail3, dst, idx);
  }

  // Single byte character (0b0xxx_xxxx)
  public static boolean isSingleByte(byte b) {
    // Signed bytes from 0 to 127 are exactly the one-byte sequences 0x00 to 0x7F.
    return b >= 0;
  }

  // Byte below 0xE0 (lead of a two-byte sequence)
  public static boolean isTwoByteLeadRaw(byte b) {
    // This is also true for ASCII bytes, so it identifies a two-byte lead only when isSingleByte
    // has already been tested false.
    return b < (byte) 0xE0;
  }

  // Not a trailing (continuation) code unit (0b10xx_xxxx)
  public static boolean isNotContinuation(byte b) {
    // Continuation bytes 0x80 to 0xBF are the signed values -128 to -65, so anything above -65
    // (ASCII or a lead byte) is not a continuation byte.
    return b > (byte) 0xBF;
  }

  // Byte below 0xF0 (lead of a three-byte sequence)
  public static boolean isThreeByteLeadRaw(byte b) {
    // Like isTwoByteLeadRaw, this relies on callers having already ruled out the lower byte
    // ranges.
    return b < (byte) 0xF0;
  }
}
