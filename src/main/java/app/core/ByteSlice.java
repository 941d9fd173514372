/*
 * Treats a window of a byte array as a byte sequence. The constructor checks offset and offset +
 * length against the array, and size reports length. byteAt, internalByteAt and copyTo turn
 * slice-relative indices into array indices by adding offset.
 */
package app.core;

public final class ByteSlice extends ArrayBytes {
    public final int offset;
    public final int length;

    public ByteSlice(byte[] bytes, int offset, int length) {
        super(bytes);
        ByteString2.checkRange(offset, offset + length, bytes.length);
        this.offset = offset;
        this.length = length;
    }

    @Override
    public final byte byteAt(int index) {
        byte[] buffer = this.bytes;
        int size = this.size();
        // Negative when the index is below zero or at/after the end.
        if ((size - (index + 1) | index) < 0) {
            // Only a negative index gets the shorter message; an index past the end builds a
            // message that also reports the size.
            if (index < 0) {
                String message = new StringBuilder(22)
                        .append(eo.Xt("", (short) (pRt.Ys() ^ 0xffffce63))).append(index)
                        .toString();
                throw new ArrayIndexOutOfBoundsException(message);
            }
            StringBuilder builder = new StringBuilder(40);
            short s = (short) (pRt.Ys() ^ 0xffffcb8b);
            int[] is = new int["".length()];
            zHs hs = new zHs("");
            int i1 = 0;
            while (hs.FVY()) {
                int fVY = hs.fVY();
                uct uct1 = uct.Xs(fVY);
                is[i1] = uct1.bJe(s + i1 + uct1.PJe(fVY));
                i1++;
            }
            builder.append(new String(is, 0, i1));
            builder.append(index);
            builder.append(wo.qs("", (short) (qW.Ys() ^ 0x65b6)));
            builder.append(size);
            throw new ArrayIndexOutOfBoundsException(builder.toString());
        }
        return buffer[offset + index];
    }

    @Override
    public final byte internalByteAt(int index) {
        // Skips the bounds check, so the caller must pass an index from 0 to size - 1. Any other
        // index reads outside the slice or throws.
        return bytes[offset + index];
    }

    @Override
    public final int size() {
        return length;
    }

    @Override
    public final int getOffset() {
        return offset;
    }

    @Override
    public final void copyTo(byte[] targetArr, int srcOffset, int targetOffset, int numberBytes) {
        // srcOffset is relative to the slice. For example, offset 4 and srcOffset 2 copy from
        // array index 6.
        System.arraycopy(bytes, this.getOffset() + srcOffset, targetArr, targetOffset, numberBytes);
    }
}
