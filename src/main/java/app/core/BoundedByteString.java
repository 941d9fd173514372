package app.core;

/** A byte string over a range of a byte array. */
public final class BoundedByteString extends ByteArrayByteString {
    public static final long serialVersionUID = 1L;

    public final int bytesOffset;
    public final int bytesLength;

    public BoundedByteString(byte[] bytes, int offset, int length) {
        super(bytes);
        checkRange(offset, offset + length, bytes.length);
        this.bytesOffset = offset;
        this.bytesLength = length;
    }

    @Override
    public byte byteAt(int index) {
        checkIndex(index, size2());
        return data[bytesOffset + index];
    }

    @Override
    public int size2() {
        return bytesLength;
    }

    @Override
    public int getOffset() {
        return bytesOffset;
    }

    @Override
    public void copyToInternal(byte[] target, int sourceOffset, int targetOffset, int numberToCopy) {
        System.arraycopy(data, getOffset() + sourceOffset, target, targetOffset, numberToCopy);
    }
}
