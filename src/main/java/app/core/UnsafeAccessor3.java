/*
 * Wraps sun.misc.Unsafe to read and write values at raw offsets within objects. Int and long
 * access go straight to the held Unsafe and are final. Float, double, byte and boolean access are
 * left to subclasses. The unsafe field is public and not final, so it can be replaced after
 * construction.
 */
package app.core;

import sun.misc.Unsafe;

public abstract class UnsafeAccessor3 {
    public Unsafe unsafe;

    public UnsafeAccessor3(Unsafe unsafe) {
        this.unsafe = unsafe;
    }

    public abstract float getFloat(Object o, long j);

    public abstract void putByte(Object o, long j, byte v);

    public abstract double getDouble(Object o, long j);

    public abstract void putBoolean(Object o, long j, boolean v);

    public abstract byte getByte(Object o, long j);

    public abstract boolean getBoolean(Object o, long j);

    public abstract void putDouble(Object o, long j, double v);

    public abstract void putFloat(Object o, long j, float v);

    /**
     * The offset must match a field or array slot of the given object, as reported by Unsafe. A
     * wrong offset reads or overwrites unrelated memory without any check.
     */
    public final int getInt(Object object, long offset) {
        return unsafe.getInt(object, offset);
    }

    public final void putInt(Object object, long offset, int value) {
        unsafe.putInt(object, offset, value);
    }

    public final long getLong(Object object, long offset) {
        return unsafe.getLong(object, offset);
    }

    public final void putLong(Object object, long offset, long value) {
        unsafe.putLong(object, offset, value);
    }
}
