package app.core;

import sun.misc.Unsafe;

/** Reads and writes fields and memory through an {@link Unsafe}; subclasses pick how. */
public abstract class UnsafeAccessor {
    public final Unsafe unsafe;

    public UnsafeAccessor(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract void putFloat(Object target, long offset, float value);

    public abstract void putDouble(Object target, long offset, double value);

    public abstract void putBoolean(Object target, long offset, boolean value);

    public abstract void putByte(long address, byte value);

    public abstract double getDouble(Object target, long offset);

    public abstract boolean getBoolean(Object target, long offset);

    public abstract void putByteAt(Object target, long offset, byte value);

    public abstract byte getByte(Object target, long offset);

    public abstract float getFloat(Object target, long offset);

    public abstract void copyMemory(byte[] data, long offset, long address, long length);
}
