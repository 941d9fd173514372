/*
 * Memory accessor over sun.misc.Unsafe. It sends byte and boolean reads and writes to Memory's
 * big- or little-endian helpers, as chosen by Memory.BIG_ENDIAN. Floats and doubles are stored
 * through their int and long bit patterns.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor3 extends UnsafeAccessor3 {

  public UnsafeMemoryAccessor3(Unsafe unsafe) {
    super(unsafe);
  }

  @Override
  public byte getByte(Object target, long offset) {
    return Memory.BIG_ENDIAN
        ? Memory.getByteBigEndian(target, offset) : Memory.getByteLittleEndian(target, offset);
  }

  @Override
  public void putByte(Object target, long offset, byte value) {
    if (Memory.BIG_ENDIAN) {
      Memory.putByteBigEndian(target, offset, value);
    } else {
      Memory.putByteLittleEndian(target, offset, value);
    }
  }

  @Override
  public boolean getBoolean(Object target, long offset) {
    return Memory.BIG_ENDIAN
        ? Memory.getBooleanBigEndian(target, offset) : Memory.getBooleanLittleEndian(target, offset);
  }

  @Override
  public void putBoolean(Object target, long offset, boolean value) {
    if (Memory.BIG_ENDIAN) {
      Memory.putBooleanBigEndian(target, offset, value);
    } else {
      Memory.putBooleanLittleEndian(target, offset, value);
    }
  }

  @Override
  public float getFloat(Object target, long offset) {
    // Reads four bytes as an int and reinterprets them, so getFloat and putFloat share the int
    // layout.
    return Float.intBitsToFloat(getInt(target, offset));
  }

  @Override
  public void putFloat(Object target, long offset, float value) {
    // floatToIntBits collapses every NaN to one canonical pattern, so NaN payloads are not kept on
    // write.
    putInt(target, offset, Float.floatToIntBits(value));
  }

  @Override
  public double getDouble(Object target, long offset) {
    return Double.longBitsToDouble(getLong(target, offset));
  }

  @Override
  public void putDouble(Object target, long offset, double value) {
    // Works like putFloat but writes eight bytes through putLong; doubleToLongBits likewise
    // collapses every NaN to one pattern.
    putLong(target, offset, Double.doubleToLongBits(value));
  }
}
