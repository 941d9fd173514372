package app.core;

import java.lang.reflect.Field;
import java.nio.Buffer;

import sun.misc.Unsafe;

/**
 * Tells whether {@code sun.misc.Unsafe} can be had on this runtime, and whether it serves array and direct-buffer
 * access (the buffer's {@code address} field can be found).
 */
public final class UnsafeSupport {
    public static final boolean isSupported;
    private static final Unsafe UNSAFE;

    static {
        Unsafe unsafe = null;
        try {
            for (Field field : Unsafe.class.getDeclaredFields()) {
                if (field.getType() == Unsafe.class) {
                    field.setAccessible(true);
                    unsafe = (Unsafe) field.get(null);
                    break;
                }
            }
        } catch (Throwable ex) {
            unsafe = null;
        }
        UNSAFE = unsafe;
        isSupported = unsafe != null;
    }

    private UnsafeSupport() {
    }

    public static boolean hasArrayAccess() {
        if (UNSAFE == null) return false;
        try {
            Class<?> type = UNSAFE.getClass();
            type.getMethod("arrayBaseOffset", Class.class);
            type.getMethod("getByte", Object.class, long.class);
            type.getMethod("putByte", Object.class, long.class, byte.class);
            return true;
        } catch (Throwable ex) {
            return false;
        }
    }

    public static boolean hasBufferAccess() {
        if (UNSAFE == null) return false;
        try {
            Field address = Buffer.class.getDeclaredField("address");
            UNSAFE.objectFieldOffset(address);
            Class<?> type = UNSAFE.getClass();
            type.getMethod("getByte", long.class);
            type.getMethod("putByte", long.class, byte.class);
            return true;
        } catch (Throwable ex) {
            return false;
        }
    }
}
