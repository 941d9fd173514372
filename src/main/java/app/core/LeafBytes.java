package app.core;

import java.nio.charset.Charset;

/** A byte string with no child nodes: bytes held directly; compares itself with another range by content. */
public abstract class LeafBytes extends ByteString2 {
    public LeafBytes() {
    }

    /** Whether the first {@code length} bytes of this string equal those of {@code other} from {@code offset}. */
    public abstract boolean equalsRange(ByteString2 other, int offset, int length);

    public abstract String toString4(Charset charset);

    @Override
    public String decodeString(Charset charset) {
        return toString4(charset);
    }

    @Override
    public byte internalByteAt(int index) {
        return byteAt(index);
    }

    /** Copies {@code length} bytes from {@code sourceOffset} of this string into {@code target} at {@code targetOffset}. */
    @Override
    public void copyTo(byte[] target, int sourceOffset, int targetOffset, int length) {
        for (int i = 0; i < length; i++) {
            target[targetOffset + i] = byteAt(sourceOffset + i);
        }
    }
}
