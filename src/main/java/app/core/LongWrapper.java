/*
 * Wraps one long and exposes it as a little-endian byte array, a truncated int or a long, with a
 * reported size of 64 bits.
 */
package app.core;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Immutable 64-bit value. */
public final class LongWrapper extends HexParser implements Serializable {
  public static final long SERIAL_VERSION_UID = 0;

  public final long value;

  public LongWrapper(long value) {
    this.value = value;
  }

  @Override
  public byte[] toByteArray() {
    // Little-endian byte order
    ByteBuffer bbValue = ByteBuffer.allocate(8);
    // Little-endian order puts the lowest byte first, so value 1 gives byte 01 followed by seven
    // zero bytes.
    bbValue.order(ByteOrder.LITTLE_ENDIAN).putLong(value);
    return bbValue.array();
  }

  @Override
  public int intValue() {
    // Keeps only the low 32 bits; for example, 0x100000002L becomes 2.
    return (int) value;
  }

  @Override
  public long longValue() {
    return value;
  }

  @Override
  public long getLong() {
    return value;
  }

  @Override
  public int bitSize() {
    return 64;
  }
}
