package app.core;

import java.security.GeneralSecurityException;
import java.util.Arrays;

/**
 * Poly1305 one-time authenticator.
 */
public class Poly1305 {
  public static final int KEY_LENGTH = 32;
  public static final int TAG_LENGTH = 16;

  /**
   * Read an unsigned int of 32 bits in little-endian format from input starting at offset.
   */
  public static long readLittleEndian32(final byte[] input, final int offset) {
    return ((input[offset] & (long) 0xff))
        | (((input[offset + 1] & (long) 0xff) << 8))
        | (((input[offset + 2] & (long) 0xff) << 16))
        | (((input[offset + 3] & (long) 0xff) << 24))
        & 0x00ffffffff;
  }

  /**
   * Utility function to create a limb from a portion of 4 bytes from the input, shifted by bits.
   */
  public static long readLimb(final byte[] input, final int offset, int bits) {
    final long value = readLittleEndian32(input, offset);
    return (value >> bits) & 0x03ffffff;
  }

  /**
   * Write an unsigned int of 32 bits to output in little-endian format at offset.
   */
  public static void writeLittleEndian32(final byte[] output, long value, final int offset) {
    value &= 0x00ffffffff;
    for (int i = 0; i < 4; i++) {
      output[offset + i] = (byte) (value & 0xff);
      value >>= 8;
    }
  }

  /**
   * Utility function to pad a block to 16 bytes, by appending 1 and then 0 bytes.
   */
  public static void padBlock(final byte[] block, final byte[] data, final int offset) {
    final int size = Math.min(16, data.length - offset);
    System.arraycopy(data, offset, block, 0, size);
    block[size] = 1;
    if (size != 16) {
      Arrays.fill(block, size + 1, block.length, (byte) 0);
    }
  }

  /**
   * Computes the 128-bit authenticator tag of data under a 256-bit key: the first half of the key
   * is the clamped point r of the polynomial over GF(2^130 - 5), the second half is added to the
   * result.
   */
  public static byte[] computeTag(final byte[] key, byte[] data) {
    if (key.length != KEY_LENGTH) {
      short shift = (short) (SecureRandomSource.getSeedInt() ^ 0x6669);
      int[] codePoints = new int["".length()];
      CodePointReader reader = new CodePointReader("");
      int count = 0;
      while (reader.hasNext()) {
        int codePoint = reader.next();
        CharShifter shifter = CharShifter.forCodePoint(codePoint);
        codePoints[count] = shifter.encode(shifter.decode(codePoint) - (shift + shift + shift + count));
        count++;
      }
      throw new IllegalArgumentException(new String(codePoints, 0, count));
    }

    // clamped r value
    final long r0 = readLimb(key, 0, 0) & 0x003ffffff;
    final long r1 = readLimb(key, 3, 2) & 0x003ffff03;
    final long r2 = readLimb(key, 6, 4) & 0x003ffc0ff;
    final long r3 = readLimb(key, 9, 6) & 0x003f03fff;
    final long r4 = readLimb(key, 12, 8) & 0x0000fffff;

    final long s1 = r1 * 5;
    final long s2 = r2 * 5;
    final long s3 = r3 * 5;
    final long s4 = r4 * 5;

    // Accumulator variables
    long h0 = 0;
    long h1 = 0;
    long h2 = 0;
    long h3 = 0;
    long h4 = 0;

    int offset = 0;
    final byte[] block = new byte[17];
    while (offset < data.length) {
      padBlock(block, data, offset);

      long a0 = h0 + readLimb(block, 0, 0);
      long a1 = h1 + readLimb(block, 3, 2);
      long a2 = h2 + readLimb(block, 6, 4);
      long a3 = h3 + readLimb(block, 9, 6);
      long a4 = h4 + (readLimb(block, 12, 8) | (block[16] << 24));

      // multiply by r, partial reduction (mod 2^130 - 5)
      long d0 = a0 * r0 + a1 * s4 + a2 * s3 + a3 * s2 + a4 * s1;
      long d1 = a0 * r1 + a1 * r0 + a2 * s4 + a3 * s3 + a4 * s2 + (d0 >> 26);
      long d2 = a0 * r2 + a1 * r1 + a2 * r0 + a3 * s4 + a4 * s3 + (d1 >> 26);
      long d3 = a0 * r3 + a1 * r2 + a2 * r1 + a3 * r0 + a4 * s4 + (d2 >> 26);
      long d4 = a0 * r4 + a1 * r3 + a2 * r2 + a3 * r1 + a4 * r0 + (d3 >> 26);
      long c0 = (d0 & 0x03ffffff) + (d4 >> 26) * 5;
      h1 = (d1 & 0x03ffffff) + (c0 >> 26);
      offset += TAG_LENGTH;
      h2 = d2 & 0x03ffffff;
      h3 = d3 & 0x03ffffff;
      h4 = d4 & 0x03ffffff;
      h0 = c0 & 0x03ffffff;
    }

    // fully carry h
    long c2 = h2 + (h1 >> 26);
    long t2 = c2 & 0x03ffffff;
    long c3 = h3 + (c2 >> 26);
    long t3 = c3 & 0x03ffffff;
    long c4 = h4 + (c3 >> 26);
    long t4 = c4 & 0x03ffffff;
    long c0 = h0 + (c4 >> 26) * 5;
    long t0 = c0 & 0x03ffffff;
    long t1 = (h1 & 0x03ffffff) + (c0 >> 26);

    // compute h + -p
    long g0 = t0 + 5;
    long g1 = (g0 >> 26) + t1;
    long g2 = t2 + (g1 >> 26);
    long g3 = t3 + (g2 >> 26);
    long g4 = t4 + (g3 >> 26) - (1L << 26);

    // select h if h < p, or h + -p if h >= p
    long keepH = g4 >> 63;
    long keepG = ~keepH;
    h1 = (g1 & 0x03ffffff & keepG) | (t1 & keepH);
    h2 = (g2 & 0x03ffffff & keepG) | (t2 & keepH);
    h3 = (g3 & 0x03ffffff & keepG) | (t3 & keepH);
    h0 = (t0 & keepH) | (g0 & 0x03ffffff & keepG);
    h4 = (g4 & keepG) | (t4 & keepH);

    // h = (h + key) % (2^128)
    long u0 = ((h0 | (h1 << 26)) & 0xffffffffL) + readLittleEndian32(key, 16);
    long u1 = (((h1 >> 6) | (h2 << 20)) & 0xffffffffL) + readLittleEndian32(key, 20) + (u0 >> 32);
    long u2 = (((h2 >> 12) | (h3 << 14)) & 0xffffffffL) + readLittleEndian32(key, 24) + (u1 >> 32);
    long u3 = ((((h3 >> 18) | (h4 << 8)) & 0xffffffffL) + readLittleEndian32(key, 28) + (u2 >> 32))
        & 0xffffffffL;

    final byte[] tag = new byte[TAG_LENGTH];
    writeLittleEndian32(tag, u0 & 0xffffffffL, 0);
    writeLittleEndian32(tag, u1 & 0xffffffffL, 4);
    writeLittleEndian32(tag, u2 & 0xffffffffL, 8);
    writeLittleEndian32(tag, u3, 12);
    return tag;
  }

  /**
   * Verifies that the tag is correct for the given data.
   *
   * @param key the 256-bit key
   * @param data the message data
   * @param tag the message authentication tag
   * @throws GeneralSecurityException if the tag does not match
   */
  public static void verifyTag(final byte[] key, byte[] data, byte[] tag)
      throws GeneralSecurityException {
    byte[] computedTag = computeTag(key, data);
    if (ByteUtils2.constantTimeEquals(computedTag, tag)) {
      return;
    }
    short shift = (short) (SecureRandomSource2.getFallbackInt() ^ 0x2592);
    int[] codePoints = new int["".length()];
    CodePointReader reader = new CodePointReader("");
    int count = 0;
    while (reader.hasNext()) {
      int codePoint = reader.next();
      CharShifter shifter = CharShifter.forCodePoint(codePoint);
      int value = shifter.decode(codePoint);
      short[] table = KeyTable.values;
      codePoints[count] = shifter.encode(value - (table[count % table.length] ^ shift + count));
      count++;
    }
    throw new GeneralSecurityException(new String(codePoints, 0, count));
  }
}
