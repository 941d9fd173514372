/*
 * Writes primitives and arrays straight into the buffer's memory through Unsafe, at a cached
 * native address plus a position field that this class advances itself. Fixed-width writes call
 * ensureCapacity first and store in native byte order. Byte, bool and raw varint writes go to the
 * base class after the ByteBuffer's own position is synced. The variable-length encoders pack
 * 7-bit groups into one long, write a whole 4- or 8-byte word, then step position back to the
 * encoded length. Array writes copy the array's memory in chunks bounded by limit.
 */
package app.core;

import java.io.OutputStream;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import sun.misc.Unsafe;

public final class DirectBufferWriter extends BufferWriterBase {
    /**
     * Native base address of the current buffer; every Unsafe put targets address + position, so
     * it must be refreshed whenever the buffer changes.
     */
    public long address;

    /**
     * Does not call updateAddress, so address stays 0 until setBuffer is called.
     */
    public DirectBufferWriter() {
        legacyMode = false;
    }

    /**
     * Every constructor sets legacyMode to false, so unless it is changed later the Sized methods
     * write fixed-width values and writeIntArray and writeLongArray copy raw memory.
     */
    public DirectBufferWriter(int size, int limit) {
        super(size, limit);
        legacyMode = false;
        updateAddress();
    }

    public DirectBufferWriter(long addr, int length) {
        super(addr, length);
        legacyMode = false;
        updateAddress();
    }

    public DirectBufferWriter(OutputStream os) {
        super(os);
        legacyMode = false;
        updateAddress();
    }

    public DirectBufferWriter(OutputStream os, int limit) {
        super(os, limit);
        legacyMode = false;
        updateAddress();
    }

    public DirectBufferWriter(int size) {
        this(size, size);
    }

    @Override
    public void setBuffer(ByteBuffer newBuffer, int metaSize) {
        // The base class rebinds the buffer first and address is recomputed afterwards; in the
        // other order the old buffer's address would stay cached.
        super.setBuffer(newBuffer, metaSize);
        updateAddress();
    }

    private void updateAddress() {
        address = Memory.addressOf(buffer);
    }

    @Override
    public final void writeInt32(int val) throws DetailedException {
        // ensureCapacity runs before the put because Unsafe does no bounds check on address +
        // position, and position is advanced by hand because the ByteBuffer's own position is
        // untouched.
        ensureCapacity(4);
        // 直接写
        UnsafeAccess.getUnsafe().putInt(address + position, val);
        position += 4;
    }

    @Override
    public final void writeFloat(float val) throws DetailedException {
        ensureCapacity(4);
        UnsafeAccess.getUnsafe().putFloat(address + position, val);
        position += 4;
    }

    @Override
    public final void writeInt16(int val) throws DetailedException {
        ensureCapacity(2);
        UnsafeAccess.getUnsafe().putShort(address + position, (short) val);
        position += 2;
    }

    @Override
    public final void writeInt64(long val) throws DetailedException {
        ensureCapacity(8);
        UnsafeAccess.getUnsafe().putLong(address + position, val);
        position += 8;
    }

    /**
     * Copies the tracked position into the ByteBuffer before delegating, because the Unsafe puts
     * in this class advance only the position field; writeRawByte and writeBool do the same.
     */
    @Override
    public final void writeRawVarint32(int value) throws DetailedException {
        ((Buffer) buffer).position(position);
        super.writeRawVarint32(value);
    }

    @Override
    public void writeRawByte(byte value) throws DetailedException {
        ((Buffer) buffer).position(position);
        super.writeRawByte(value);
    }

    @Override
    public final void writeBool(boolean val) throws DetailedException {
        ((Buffer) buffer).position(position);
        super.writeBool(val);
    }

    @Override
    public final void writeChar(char val) throws DetailedException {
        ensureCapacity(2);
        UnsafeAccess.getUnsafe().putChar(address + position, val);
        position += 2;
    }

    @Override
    public final void writeDouble(double val) throws DetailedException {
        ensureCapacity(8);
        UnsafeAccess.getUnsafe().putDouble(address + position, val);
        position += 8;
    }

    @Override
    public final int writeVarint32Sized(int val, boolean zigzag) throws DetailedException {
        // With legacyMode false, the value goes out as a fixed 4-byte int and 4 is returned; only
        // legacy mode reaches the variable-length encoder.
        if (!legacyMode) {
            writeInt32(val);
            return 4;
        }
        return writeVarint32Direct(val, zigzag);
    }

    @Override
    public final int writeVarint64Sized(long val, boolean zigzag) throws DetailedException {
        // The 64-bit counterpart: a fixed 8-byte long unless legacyMode is set.
        if (!legacyMode) {
            writeInt64(val);
            return 8;
        }
        return writeVarint64Direct(val, zigzag);
    }

    /**
     * 直接写入
     */
    @Override
    public final int writeVarint32Direct(int val, boolean zigzag) throws DetailedException {
        // Groups of 7 bits are packed low first into one long, with bit 7 set on each byte that
        // has a successor. Example with zigzag true and val 300: the low group is 0x2C and tmp is
        // 2, so the word becomes 0x2AC. It is written as AC 02 00 00, position steps back by 2
        // leaving AC 02, and 2 is returned.
        long _val = val;
        if (!zigzag) {
            // ZigZag 编码，负数也能编码得较短
            _val = (_val << 1) ^ (_val >> 31);
        }
        long _Low7bit = _val & 0x7F; // 低7位
        long tmp = (_val >>>= 7);
        // Values below 128 fit in one byte and skip the word write.
        if (tmp == 0) { // 0-127 (7bit)
            writeRawByte((byte) _Low7bit); // 1 byte
            return 1;
        }
        _Low7bit |= 0x80 // 第一个字节max=127+128=255
                | ((tmp & 0x7F) << 8);
        if ((tmp = (tmp >>> 7)) == 0) {  // 128-16383  (14bit)
            // writeZigZag32Raw stores four bytes low byte first, and the rewind keeps only the
            // first two for the next write to overwrite. A 2-byte result therefore still needs 4
            // bytes of capacity.
            writeZigZag32Raw((int) _Low7bit);
            position -= 2;  // 2 bytes
            return 2;
        }
        _Low7bit |= 0x8000
                | ((tmp & 0x7F) << 16);
        if ((tmp = (tmp >>> 7)) == 0) { // 16384-2M (21bit)
            writeZigZag32Raw((int) _Low7bit);
            position -= 1; // 3 bytes
            return (int) 3;
        }
        _Low7bit |= 0x800000
                | ((tmp & 0x7F) << 24);
        // A 4-byte result fills the whole word, hence the zero rewind.
        if ((tmp = (tmp >>> 7)) == 0) { // 2M-256M (28bit)
            writeZigZag32Raw((int) _Low7bit);
            position -= 0;
            return (int) 4;
        }
        _Low7bit |= 0x80000000L
                | ((tmp & 0x7F) << 32);
        // Five bytes need the 8-byte write; the mask keeps 36 bits, and stepping back by 3 leaves
        // 5 bytes.
        writeZigZag64Raw(_Low7bit & 0xFFFFFFFFFL);
        position -= 3;
        return (int) 5;

    }

    @Override
    public final int writeVarint64Direct(long val, boolean zigzag) throws DetailedException {
        if (!zigzag) {
            // ZigZag 编码，负数也能编码得较短
            val = (val << 1) ^ (val >> 63);
        }
        int _val = (int) (val & 0x7F);
        long tmp;
        long _Low7bit = val & 0x7F; // 低7位
        if ((tmp = (val >>>= 7)) == 0) { // 0-127 (7bit)
            writeRawVarint32(_val);  // 1 byte
            return 1;
        }
        _Low7bit = (_val |= 0x80 | ((tmp & 0x7F) << 8));
        if ((tmp = (tmp >>> 7)) == 0) {  // 128-16383  (14bit)
            writeZigZag32Raw((int) _Low7bit);
            position -= 2;  // 2 bytes
            return 2;
        }
        _Low7bit = _val |= 0x8000 | ((tmp & 0x7F) << 16);
        if ((tmp = (tmp >>> 7)) == 0) { // 16384-2M (21bit)
            writeZigZag32Raw((int) _Low7bit);
            position -= 1; // 3 bytes
            return (int) 3;
        }
        _Low7bit = _val |= 0x800000 | ((tmp & 0x7F) << 24);
        if ((tmp = (tmp >>> 7)) == 0) { // 2M-256M (28bit)
            writeZigZag32Raw((int) _Low7bit);
            position -= 0;
            return (int) 4;
        }
        _val |= 0x80000000L;
        _Low7bit = _val & 0xFFFFFFFFL | ((tmp & 0x7F) << 32);
        // From five bytes on the 8-byte word is written, and position steps back by 3, 2 and 1 for
        // five, six and seven bytes; eight bytes keep the whole word.
        if ((tmp = (tmp >>> 7)) == 0) {
            writeZigZag64Raw(_Low7bit); // 5
            position -= 3;
            return (int) 5;
        }
        _Low7bit |= 0x8000000000L | ((tmp & 0x7F) << 40);
        if ((tmp = (tmp >>> 7)) == 0) {
            writeZigZag64Raw(_Low7bit);
            position -= 2;
            return 6;
        }
        _Low7bit |= 0x800000000000L | ((tmp & 0x7F) << 48);
        if ((tmp = (tmp >>> 7)) == 0) {
            writeZigZag64Raw(_Low7bit);
            position -= 1;
            return 7;
        }
        _Low7bit |= 0x80000000000000L | ((tmp & 0x7F) << 56);
        if ((tmp = (tmp >>> 7)) == 0) {
            writeZigZag64Raw(_Low7bit);
            return 8;
        }
        // In the last case bit 63 marks the eighth byte as continued, and the remaining high bits
        // go through writeRawVarint32 after the word.
        _Low7bit = _Low7bit | 0x8000000000000000L;
        writeZigZag64Raw(_Low7bit);
        writeRawVarint32((int) (tmp & 0xFF));
        return 9;
    }

    /**
     * The varint encoders rely on the packed low byte landing at position, which holds when native
     * order is little-endian.
     */
    public final static boolean NATIVE_LITTLE_ENDIAN = ByteOrder.nativeOrder().equals(ByteOrder.LITTLE_ENDIAN);

    /**
     * On hosts that are not little-endian, the word first goes through ReflectUtils.rintBytes
     * before the 4-byte write; writeZigZag64Raw does the same with rlongBytes.
     */
    private final void writeZigZag32Raw(int v) {
        if (NATIVE_LITTLE_ENDIAN)
            writeInt32(v);
        else {
            writeInt32(ReflectUtils.rintBytes(v));
        }
    }

    private final void writeZigZag64Raw(long v) {
        if (NATIVE_LITTLE_ENDIAN)
            writeInt64(v);
        else {
            writeInt64(ReflectUtils.rlongBytes(v));
        }
    }

    /**
     * 非 legacy 模式直接复制数组内存，忽略 writeSize
     */
    @Override
    public final void writeIntArray(int[] ints, boolean writeSize) throws DetailedException {
        // Copies ints.length * 4 bytes in native order with no length prefix; for example, 3 ints
        // give 12 bytes.
        if (!legacyMode) {
            final int len = ints.length << 2; // * 4;
            copyBytes(ints, UnsafeAccess.INT_ARRAY_BASE_OFFSET, 0L, len);
        } else super.writeIntArray(ints, writeSize);
    }

    @Override
    public final void writeLongArray(long[] longs, boolean writeSize) throws DetailedException {
        if (!legacyMode) {
            final int len = longs.length << 3; // * 8;
            copyBytes(longs, UnsafeAccess.LONG_ARRAY_BASE_OFFSET, 0L, len);
        } else super.writeLongArray(longs, writeSize);
    }

    @Override
    public final void writeIntArrayRaw(int[] ints) throws DetailedException {
        // The Raw variants always copy array memory whatever legacyMode is; the shift turns the
        // element count into a byte count.
        final int len = ints.length << 2; // * 4;
        copyBytes(ints, UnsafeAccess.INT_ARRAY_BASE_OFFSET, 0L, len);
    }

    @Override
    public final void writeLongArrayRaw(long[] longs) throws DetailedException {
        final int len = longs.length << 3; // * 8;
        copyBytes(longs, UnsafeAccess.LONG_ARRAY_BASE_OFFSET, 0L, len);
    }

    @Override
    public final void writeFloatArrayRaw(float[] floats) throws DetailedException {
        final int len = floats.length << 2;// * 4;
        copyBytes(floats, UnsafeAccess.FLOAT_ARRAY_BASE_OFFSET, 0L, len);
    }

    @Override
    public final void writeShortArrayRaw(short[] values) throws DetailedException {
        final int len = values.length << 1; // * 2;
        copyBytes(values, UnsafeAccess.SHORT_ARRAY_BASE_OFFSET, 0L, len);
    }

    @Override
    public final void writeCharArrayRaw(final char[] chars) throws DetailedException {
        final int len = chars.length << 1; // * 2;
        copyBytes(chars, UnsafeAccess.CHAR_ARRAY_BASE_OFFSET, 0L, len);
    }

    @Override
    public final void writeDoubleArrayRaw(final double[] doubles) throws DetailedException {
        final int len = doubles.length << 3; // * 8;
        copyBytes(doubles, UnsafeAccess.DOUBLE_ARRAY_BASE_OFFSET, 0L, len);
    }

    @Override
    public void writeByteArray(final byte[] bytes) throws DetailedException {
        // A null array is rejected with IllegalArgumentException rather than written as empty.
        if (bytes != null) {
            writeRawBytes(bytes, 0, bytes.length);
        } else {
            short key = (short) (KeySource.value() ^ 0x7b24);
            int[] chars = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int i = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                CharShifter shifter = CharShifter.of(codePoint);
                chars[i] = shifter.fromIndex(shifter.toIndex(codePoint) - (key + key + i));
                i++;
            }
            String message = new String(chars, 0, i);
            throw new IllegalArgumentException(message);
        }
    }

    /**
     * start+len &lt;= bytes.length
     */
    public final void writeRawBytes(Object bytes, long startAddr, long bytesLen) throws DetailedException {
        // Offsets start at BYTE_ARRAY_BASE_OFFSET, so startAddr is an index into the byte array,
        // not a native address.
        copyBytes(bytes, UnsafeAccess.BYTE_ARRAY_BASE_OFFSET, startAddr, bytesLen);
    }

    private final void copyBytes(Object bytes, long base, long startAddr, long bytesLen) throws DetailedException {
        // The first chunk is whatever fits between position and limit; for example, with limit
        // 100, position 90 and 25 bytes to write, 10 bytes go here.
        long len = Math.min(this.limit - this.position, (int) bytesLen);
        while (true) {
            Unsafe unsafe = UnsafeAccess.getUnsafe();
            final long addr = this.address + this.position;
            // With a null destination object, copyMemory treats addr as an absolute native
            // address, which is why the cached address is used.
            unsafe.copyMemory(bytes, base + startAddr, null, addr, len);
            this.position += len;
            if ((bytesLen -= len) == 0) {
                return;
            }
            startAddr += len;
            // Later chunks are capped at limit and preceded by ensureCapacity; in the example, the
            // remaining 15 bytes go after ensureCapacity(15).
            len = Math.min(this.limit, (int) bytesLen);
            ensureCapacity((int) len);
        }
    }

}
