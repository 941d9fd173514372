/*
 * Hash value backed by a byte array. It reports its bit length, hands out copies of the bytes, and
 * reads the leading bytes as a little-endian int or long.
 */
package app.core;

import java.io.Serializable;

public final class HashCodeBytes extends HexParser implements Serializable {
    public static final long serialVersionUID = 0;
    public final byte[] bytes;

    public HashCodeBytes(byte[] bytes) {
        this.bytes = Checks.checkNotNull(bytes);
    }

    @Override
    public int bitLength() {
        // Eight bits per byte, so a 16-byte array reports 128.
        return this.bytes.length * 8;
    }

    @Override
    public byte[] asBytes() {
        // Clone so that callers cannot change the stored array through the returned one.
        return (byte[]) this.bytes.clone();
    }

    @Override
    public int asInt() {
        // Little-endian over the first four bytes: {1,2,3,4} gives 0x04030201. The array needs at
        // least four bytes.
        return (((this.bytes[0] & 255) | ((this.bytes[1] & 255) << 8)) | ((this.bytes[2] & 255) << 16)) | ((this.bytes[3] & 255) << 24);
    }

    @Override
    public long asLong() {
        return padToLong();
    }

    @Override
    public long padToLong() {
        // Reads up to eight bytes little-endian; with fewer, the high bytes stay zero, so {1,2}
        // gives 0x0201.
        long retVal = (long) (this.bytes[0] & 255);
        for (int i = 1; i < Math.min(this.bytes.length, 8); i++) {
            retVal |= ((long) (this.bytes[i] & 255)) << (i * 8);
        }
        return retVal;
    }
}
