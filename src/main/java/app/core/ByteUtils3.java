/*
 * Static byte helpers: an offset-and-count bounds check against a length, comparison of byte
 * ranges, byte-order reversal for long, int and short values, and rethrowing any throwable without
 * declaring it.
 */
package app.core;

import java.nio.charset.Charset;

public final class ByteUtils3 {
  public static final Charset CHARSET = Charset.forName(CipherReflectionUtil.decodeStringWithKey("", (short)(SecureRandomSource.getSeedInt() ^ 0x6741), (short)(SecureRandomSource.getSeedInt() ^ 0x61A3)));
  
  /**
   * The OR is negative when either value is negative, since the sign bit survives it. Example:
   * length 10, offset 4, count 7 throws because 10 - 4 = 6 is less than 7; subtracting avoids the
   * overflow that offset + count could hit.
   */
  public static void checkOffsetAndCount(long arrayLength, long offset, long count) {
    if ((offset | count) < 0L || offset > arrayLength || arrayLength - offset < count)
      throw new ArrayIndexOutOfBoundsException(String.format(
            TextTools.decodeWithOffset("", (short)(RandomState.getSeed() ^ 0x401E), (short)(RandomState.getSeed() ^ 0x31C4)), new Object[] { Long.valueOf(arrayLength), Long.valueOf(offset), Long.valueOf(count) })); 
  }
  
  public static void rethrowUnchecked(Throwable throwable) {
    Throwable t = throwable;
    sneakyThrow(t);
  }
  
  /**
   * The cast to T is erased at runtime, so a checked exception reaches callers that never declare
   * it.
   */
  public static <T extends Throwable> void sneakyThrow(Throwable throwable) throws T {
    T t = (T)throwable;
    throw t;
  }
  
  /**
   * Nothing checks bounds, so the caller must keep both ranges inside their arrays; a byteCount of
   * 0 returns true.
   */
  public static boolean regionMatches(byte[] first, int firstOffset, byte[] second, int secondOffset, int byteCount) {
    for (int i = 0; i < byteCount; ) {
      if (first[i + firstOffset] != second[i + secondOffset])
        return false; 
      i++;
    } 
    return true;
  }
  
  /**
   * Example: 0x0102030405060708 becomes 0x0807060504030201.
   */
  public static long reverseLong(long l) {
    return (0xFF00000000000000L & l) >>> 56L | (
      0xFF000000000000L & l) >>> 40L | (
      0xFF0000000000L & l) >>> 24L | (
      0xFF00000000L & l) >>> 8L | (
      0xFF000000L & l) << 8L | (
      0xFF0000L & l) << 24L | (
      0xFF00L & l) << 40L | (
      0xFFL & l) << 56L;
  }
  
  public static int reverseInt(int i) {
    return (0xFF000000 & i) >>> 24 | (
      0xFF0000 & i) >>> 8 | (
      0xFF00 & i) << 8 | (
      0xFF & i) << 24;
  }
  
  /**
   * Example: 0x1234 becomes 0x3412.
   */
  public static short reverseShort(short s) {
    int unsigned = s & 0xFFFF;
    return (short)((0xFF00 & unsigned) >>> 8 | (
        0xFF & unsigned) << 8);
  }
  
}
