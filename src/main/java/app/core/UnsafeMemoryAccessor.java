/*
 * Unsafe-backed accessor in which byte and boolean access picks a big- or little-endian Memory
 * helper from Memory.IS_BIG_ENDIAN. Float and double access instead reuse the int and long
 * accessors through raw bit patterns.
 */
package app.core;

import sun.misc.Unsafe;

public final class UnsafeMemoryAccessor extends UnsafeAccessor3 {
    public UnsafeMemoryAccessor(Unsafe unsafe) {
        super(unsafe);
    }

    @Override // app.core.UnsafeAccessor3
    public final byte getByte(Object obj, long j) {
        // The byte-order flag is checked on every call, and reads and writes use the matching pair
        // of helpers.
        return Memory.IS_BIG_ENDIAN ? Memory.getByteBigEndian(obj, j) : Memory.getByteLittleEndian(obj, j);
    }

    @Override // app.core.UnsafeAccessor3
    public final void putByte(Object obj, long j, byte b) {
        if (Memory.IS_BIG_ENDIAN) {
            Memory.putByteBigEndian(obj, j, b);
        } else {
            Memory.putByteLittleEndian(obj, j, b);
        }
    }

    @Override // app.core.UnsafeAccessor3
    public final boolean getBoolean(Object obj, long j) {
        return Memory.IS_BIG_ENDIAN ? Memory.getBooleanBigEndian(obj, j) : Memory.getBooleanLittleEndian(obj, j);
    }

    @Override // app.core.UnsafeAccessor3
    public final void putBoolean(Object obj, long j, boolean z) {
        if (Memory.IS_BIG_ENDIAN) {
            Memory.putBooleanBigEndian(obj, j, z);
        } else {
            Memory.putBooleanLittleEndian(obj, j, z);
        }
    }

    @Override // app.core.UnsafeAccessor3
    public final float getFloat(Object obj, long j) {
        // Reads the 4 bytes as an int and reinterprets the bits, so float storage follows whatever
        // byte handling getInt uses.
        return Float.intBitsToFloat(getInt(obj, j));
    }

    @Override // app.core.UnsafeAccessor3
    public final void putFloat(Object obj, long j, float f) {
        // Float.floatToIntBits collapses every NaN to one canonical bit pattern, so NaN payloads
        // are not preserved.
        putInt(obj, j, Float.floatToIntBits(f));
    }

    @Override // app.core.UnsafeAccessor3
    public final double getDouble(Object obj, long j) {
        return Double.longBitsToDouble(getLong(obj, j));
    }

    @Override // app.core.UnsafeAccessor3
    public final void putDouble(Object obj, long j, double d) {
        // Double.doubleToLongBits likewise canonicalizes NaN before the 8 bytes are written
        // through putLong.
        putLong(obj, j, Double.doubleToLongBits(d));
    }
}
