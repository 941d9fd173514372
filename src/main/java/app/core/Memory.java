package app.core;

import java.lang.reflect.Field;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import sun.misc.Unsafe;

/** Direct memory access through {@link Unsafe}: bytes of arrays and of direct buffers, and object fields. */
public final class Memory {
    public static final Unsafe UNSAFE = loadUnsafe();
    public static final long BYTE_ARRAY_BASE_OFFSET = UNSAFE == null ? -1 : UNSAFE.arrayBaseOffset(byte[].class);
    public static final long BUFFER_ADDRESS_OFFSET = bufferAddressOffset();
    /** Whether the platform stores the bytes of an int from the most significant one. */
    public static final boolean BIG_ENDIAN = java.nio.ByteOrder.nativeOrder() == java.nio.ByteOrder.BIG_ENDIAN;
    public static final boolean IS_BIG_ENDIAN = BIG_ENDIAN;

    private Memory() {
    }

    private static Unsafe loadUnsafe() {
        try {
            Field field = Unsafe.class.getDeclaredField("theUnsafe");
            field.setAccessible(true);
            return (Unsafe) field.get(null);
        } catch (Throwable e) {
            return null;
        }
    }

    private static long bufferAddressOffset() {
        try {
            return UNSAFE == null ? -1 : UNSAFE.objectFieldOffset(Buffer.class.getDeclaredField("address"));
        } catch (Throwable e) {
            return -1;
        }
    }

    /** The offset of the first element of a byte array. */
    public static long address() {
        return BYTE_ARRAY_BASE_OFFSET;
    }

    /** The memory address of the first byte of the direct buffer {@code buffer}. */
    public static long addressOf(ByteBuffer buffer) {
        return UNSAFE.getLong(buffer, BUFFER_ADDRESS_OFFSET);
    }

    public static byte getByte(byte[] target, long index) {
        return UNSAFE.getByte(target, BYTE_ARRAY_BASE_OFFSET + index);
    }

    public static void putByte(byte[] target, long index, byte value) {
        UNSAFE.putByte(target, BYTE_ARRAY_BASE_OFFSET + index, value);
    }

    public static byte getByte(long address) {
        return UNSAFE.getByte(address);
    }

    public static void putByte(long address, byte value) {
        UNSAFE.putByte(address, value);
    }

    public static Object getObject(Object target, long offset) {
        return UNSAFE.getObject(target, offset);
    }

    public static void putObject(Object target, long offset, Object value) {
        UNSAFE.putObject(target, offset, value);
    }

    // Bytes and booleans read and written through the int that holds them (for memory without byte access).

    public static byte getByteBigEndian(Object target, long offset) {
        return (byte) ((UNSAFE.getInt(target, offset & ~3) >>> (int) (((~offset) & 3) << 3)) & 0xFF);
    }

    public static byte getByteLittleEndian(Object target, long offset) {
        return (byte) ((UNSAFE.getInt(target, offset & ~3) >>> (int) ((offset & 3) << 3)) & 0xFF);
    }

    public static void putByteBigEndian(Object target, long offset, byte value) {
        int intValue = UNSAFE.getInt(target, offset & ~3);
        int shift = ((~(int) offset) & 3) << 3;
        int output = (intValue & ~(0xFF << shift)) | ((0xFF & value) << shift);
        UNSAFE.putInt(target, offset & ~3, output);
    }

    public static void putByteLittleEndian(Object target, long offset, byte value) {
        int intValue = UNSAFE.getInt(target, offset & ~3);
        int shift = (((int) offset) & 3) << 3;
        int output = (intValue & ~(0xFF << shift)) | ((0xFF & value) << shift);
        UNSAFE.putInt(target, offset & ~3, output);
    }

    public static boolean getBooleanBigEndian(Object target, long offset) {
        return getByteBigEndian(target, offset) != 0;
    }

    public static boolean getBooleanLittleEndian(Object target, long offset) {
        return getByteLittleEndian(target, offset) != 0;
    }

    public static void putBooleanBigEndian(Object target, long offset, boolean value) {
        putByteBigEndian(target, offset, (byte) (value ? 1 : 0));
    }

    public static void putBooleanLittleEndian(Object target, long offset, boolean value) {
        putByteLittleEndian(target, offset, (byte) (value ? 1 : 0));
    }
}
