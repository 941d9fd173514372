/*
 * Encodes values into a byte array owned by each instance, advancing position and
 * totalBytesWritten together after every write. Varints store seven bits per byte, lowest group
 * first, and set the high bit on each byte that has more bytes after it. Fixed-width values are
 * written little-endian. The varint writers use UnsafeAccess to write through a raw offset when
 * CodedWriter reports it available, and otherwise index the array. No write compares position with
 * limit, so callers must make sure there is room before writing.
 */
package app.core;

public abstract class CodedOutput2 extends CodedWriter {
    /**
     * Allocated once in the constructor; limit always equals its length.
     */
    public final byte[] buffer;
    public final int limit;
    /**
     * Index of the next byte to write; it advances by exactly as much as totalBytesWritten in
     * every method.
     */
    public int position;
    public int totalBytesWritten;

    /**
     * A negative size throws IllegalArgumentException; otherwise the buffer is at least 20 bytes,
     * so a request for 5 still gets 20 bytes and a limit of 20.
     */
    public CodedOutput2(int i2) {
        super(null);
        if (i2 < 0) {
            short s = (short) (SeedState.getSeed() ^ -10511);
            short seed = (short) (SeedState.getSeed() ^ -31809);
            int[] iArr = new int["".length()];
            CodePointIterator codePointIterator = new CodePointIterator("");
            int i3 = 0;
            while (codePointIterator.hasNext()) {
                int codePoint = codePointIterator.next();
                CharCodec codec = CharCodec.of(codePoint);
                iArr[i3] = codec.fromValue(codec.toValue(codePoint) - ((s + i3) + seed));
                i3++;
            }
            throw new IllegalArgumentException(new String(iArr, 0, i3));
        }
        this.buffer = new byte[Math.max(i2, 20)];
        this.limit = this.buffer.length;
    }

    @Override
    public final int spaceLeft() {
        short key = (short) (KeyProviderI.value() ^ -24416);
        int[] iArr = new int["".length()];
        CodePointIterator codePointIterator = new CodePointIterator("");
        int i2 = 0;
        while (codePointIterator.hasNext()) {
            int codePoint = codePointIterator.next();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i2] = codec.fromValue(codec.toValue(codePoint) - (((key + key) + key) + i2));
            i2++;
        }
        throw new UnsupportedOperationException(new String(iArr, 0, i2));
    }

    @Override
    public final int getTotalBytesWritten() {
        return this.totalBytesWritten;
    }

    /**
     * Writes at position and then advances it; writing at or past limit throws
     * ArrayIndexOutOfBoundsException from the array store.
     */
    public final void writeByte(byte b) {
        byte[] bArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        bArr[i2] = b;
        this.totalBytesWritten++;
    }

    /**
     * Combines the two arguments through WireFormat.makeTag and writes the result as a 32-bit
     * varint.
     */
    public final void writeTag(int i, int i2) {
        writeVarint32(WireFormat.makeTag(i, i2));
    }

    /**
     * Negative values go through writeVarint64, so they are sign-extended to 64 bits: -1 takes ten
     * bytes, while 5 takes one.
     */
    public final void writeInt32(int i) {
        if (i >= 0) {
            writeVarint32(i);
        } else {
            writeVarint64(i);
        }
    }

    /**
     * For example, 300 has low seven bits 44; with the continuation bit set that byte is 0xAC.
     * Then 300 >>> 7 is 2, which is written as 0x02, giving two bytes.
     */
    public final void writeVarint32(int i) {
        if (CodedWriter.isUnsafeAvailable()) {
            // ue holds the starting offset and j advances once per byte, so the count is j + 1 -
            // ue. Three bytes, for example, leave j at ue + 2. Both counters are updated once,
            // after the loop.
            long ue = CodedWriter.arrayBaseOffset() + this.position;
            long j = ue;
            // Masking with -128 tests for any bits above the low seven. The unsigned shift fills
            // with zeros, so even a negative int ends after five bytes.
            while ((i & -128) != 0) {
                long j2 = j;
                j++;
                UnsafeAccess.putByte(this.buffer, j2, (byte) ((i & 127) | 128));
                i >>>= 7;
            }
            UnsafeAccess.putByte(this.buffer, j, (byte) i);
            int i2 = (int) ((1 + j) - ue);
            this.position += i2;
            this.totalBytesWritten += i2;
            return;
        }
        // Same encoding without UnsafeAccess: it stores into the array and bumps both counters for
        // each byte.
        while ((i & -128) != 0) {
            byte[] bArr = this.buffer;
            int i3 = this.position;
            this.position = i3 + 1;
            bArr[i3] = (byte) ((i & 127) | 128);
            this.totalBytesWritten++;
            i >>>= 7;
        }
        byte[] bArr2 = this.buffer;
        int i4 = this.position;
        this.position = i4 + 1;
        bArr2[i4] = (byte) i;
        this.totalBytesWritten++;
    }

    /**
     * Same scheme for longs, taking up to ten bytes. Each step keeps only the low seven bits of
     * the value cast to int.
     */
    public final void writeVarint64(long j) {
        if (CodedWriter.isUnsafeAvailable()) {
            long ue = CodedWriter.arrayBaseOffset() + this.position;
            long j2 = ue;
            while ((j & -128) != 0) {
                long j3 = j2;
                j2++;
                UnsafeAccess.putByte(this.buffer, j3, (byte) ((((int) j) & 127) | 128));
                j >>>= 7;
            }
            UnsafeAccess.putByte(this.buffer, j2, (byte) j);
            int i = (int) ((1 + j2) - ue);
            this.position += i;
            this.totalBytesWritten += i;
            return;
        }
        while ((j & -128) != 0) {
            byte[] bArr = this.buffer;
            int i2 = this.position;
            this.position = i2 + 1;
            bArr[i2] = (byte) ((((int) j) & 127) | 128);
            this.totalBytesWritten++;
            j >>>= 7;
        }
        byte[] bArr2 = this.buffer;
        int i3 = this.position;
        this.position = i3 + 1;
        bArr2[i3] = (byte) j;
        this.totalBytesWritten++;
    }

    /**
     * For example, 0x12345678 becomes the bytes 78 56 34 12; the total grows by 4 once at the end.
     */
    public final void writeFixed32(int i) {
        byte[] bArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        bArr[i2] = (byte) (i & 255);
        byte[] bArr2 = this.buffer;
        int i3 = this.position;
        this.position = i3 + 1;
        bArr2[i3] = (byte) ((i >> 8) & 255);
        byte[] bArr3 = this.buffer;
        int i4 = this.position;
        this.position = i4 + 1;
        bArr3[i4] = (byte) ((i >> 16) & 255);
        byte[] bArr4 = this.buffer;
        int i5 = this.position;
        this.position = i5 + 1;
        bArr4[i5] = (byte) ((i >> 24) & 255);
        this.totalBytesWritten += 4;
    }

    /**
     * Eight little-endian bytes. The upper four are shifted by 32 to 56 before the cast to int, so
     * the cast does not drop them.
     */
    public final void writeFixed64(long j) {
        byte[] bArr = this.buffer;
        int i2 = this.position;
        this.position = i2 + 1;
        bArr[i2] = (byte) (j & 255);
        byte[] bArr2 = this.buffer;
        int i3 = this.position;
        this.position = i3 + 1;
        bArr2[i3] = (byte) ((j >> 8) & 255);
        byte[] bArr3 = this.buffer;
        int i4 = this.position;
        this.position = i4 + 1;
        bArr3[i4] = (byte) ((j >> 16) & 255);
        byte[] bArr4 = this.buffer;
        int i5 = this.position;
        this.position = i5 + 1;
        bArr4[i5] = (byte) ((j >> 24) & 255);
        byte[] bArr5 = this.buffer;
        int i6 = this.position;
        this.position = i6 + 1;
        bArr5[i6] = (byte) (((int) (j >> 32)) & 255);
        byte[] bArr6 = this.buffer;
        int i7 = this.position;
        this.position = i7 + 1;
        bArr6[i7] = (byte) (((int) (j >> 40)) & 255);
        byte[] bArr7 = this.buffer;
        int i8 = this.position;
        this.position = i8 + 1;
        bArr7[i8] = (byte) (((int) (j >> 48)) & 255);
        byte[] bArr8 = this.buffer;
        int i9 = this.position;
        this.position = i9 + 1;
        bArr8[i9] = (byte) (((int) (j >> 56)) & 255);
        this.totalBytesWritten += 8;
    }
}
