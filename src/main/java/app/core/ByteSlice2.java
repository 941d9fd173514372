/*
 * Presents a window of a byte array as its own byte sequence. The constructor checks offset and
 * length against the array, and byteAt maps index i to bytes[offset + i] after a bounds check. A
 * bad index throws ArrayIndexOutOfBoundsException whose message carries the index and, for indexes
 * past the end, the size.
 */
package app.core;

public final class ByteSlice2 extends ArrayBytes {
    public final int offset;

    public final int length;

    public ByteSlice2(byte[] bArr, int i, int i2) {
        super(bArr);
        ByteString2.checkRange(i, i + i2, bArr.length);
        this.offset = i;
        this.length = i2;
    }

    @Override
    public final int size() {
        return this.length;
    }

    @Override
    public final byte byteAt(int i) {
        int size = size();
        // Both size - (i + 1) and i are non-negative only when 0 <= i < size, and an OR of two
        // ints is negative if either one is; with size 4, i = 4 gives -1, and i = -1 is itself
        // negative, so both fail.
        if (((size - (i + 1)) | i) >= 0) {
            return this.bytes[this.offset + i];
        }
        // A negative index gets a message with the index alone.
        if (i < 0) {
            StringBuilder sb = new StringBuilder(22);
            // decode the embedded string
            short s = (short) (KeySource.key() ^ 0xffffe232);
            short s1 = (short) (KeySource.key() ^ 0xffffc653);
            int[] is = new int["".length()];
            CodePointReader reader = new CodePointReader("");
            int j = 0;
            while (reader.hasNext()) {
                int codePoint = reader.next();
                GlyphMapper mapper = GlyphMapper.of(codePoint);
                is[j] = mapper.fromIndex(s + j + mapper.toIndex(codePoint) + s1);
                j++;
            }
            sb.append(new String(is, 0, j));
            sb.append(i);
            throw new ArrayIndexOutOfBoundsException(sb.toString());
        }
        StringBuilder sb2 = new StringBuilder(40);
        // decode the embedded string
        short s = (short) (RandomState.getSeed() ^ 0x6a0c);
        int[] is = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int j = 0;
        while (reader.hasNext()) {
            int codePoint = reader.next();
            GlyphMapper mapper = GlyphMapper.of(codePoint);
            int index = mapper.toIndex(codePoint);
            short[] table = ShiftTable.values;
            is[j] = mapper.fromIndex((table[j % table.length] ^ s + s + j) + index);
            j++;
        }
        String prefix = new String(is, 0, j);
        sb2.append(prefix);
        sb2.append(i);
        String str = "";
        sb2.append(CryptoUtil2.decodeShiftString(str, (short) (KeyProviderB.key() ^ 0xffffdf23)));
        sb2.append(size);
        throw new ArrayIndexOutOfBoundsException(sb2.toString());
    }

    @Override
    public final int getOffset() {
        return this.offset;
    }
}
