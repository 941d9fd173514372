/*
 * Holds an int and exposes it through the HexParser accessors: as four little-endian bytes, as
 * itself, and as an unsigned long, with a width of 32 bits. asLong does not convert; it throws, so
 * callers must use asInt or asUnsignedLong.
 */
package app.core;

import java.io.Serializable;

public final class IntValueBytes extends HexParser implements Serializable {

  public final int value;

  public IntValueBytes(int value) {
    this.value = value;
  }

  @Override
  public byte[] toBytes() {
    byte[] bytes = new byte[4];
    // Lowest byte first: 0x12345678 becomes {0x78, 0x56, 0x34, 0x12}.
    bytes[0] = (byte) value;
    bytes[1] = (byte) (value >> 8);
    bytes[2] = (byte) (value >> 16);
    bytes[3] = (byte) (value >> 24);
    return bytes;
  }

  @Override
  public int asInt() {
    return value;
  }

  @Override
  public long asLong() {
    short seed = (short) (SeedState.getSeed() ^ 0xffffce02);
    short step = (short) (SeedState.getSeed() ^ 0xffffecb9);
    int[] chars = new int["".length()];
    CodePointIterator iterator = new CodePointIterator("");
    int length = 0;
    while (iterator.hasNext()) {
      int codePoint = iterator.next();
      CharCodec codec = CharCodec.of(codePoint);
      chars[length] = codec.charOf((length * step ^ seed) + codec.codeOf(codePoint));
      length++;
    }
    String message = new String(chars, 0, length);
    // Every call throws an IllegalStateException whose message is built at runtime.
    throw new IllegalStateException(message);
  }

  @Override
  public long asUnsignedLong() {
    return IntConversions.toUnsignedLong(value);
  }

  @Override
  public int bits() {
    return 32;
  }

  public static final long SERIAL_VERSION = 0L;
}
