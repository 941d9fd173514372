package app.core;

/**
 * A run of input bytes sent in binary shift: the shift code, the run's length and then the bytes themselves.
 */
public final class ByteShiftToken extends AztecToken {
    public final int start;
    public final int byteCount;

    public ByteShiftToken(AztecToken previous, int start, int byteCount) {
        super(previous);
        this.start = start;
        this.byteCount = byteCount;
    }

    @Override
    public void emit(BitRow bits, byte[] text) {
        for (int i = 0; i < byteCount; i++) {
            if (i == 0 || (i == 31 && byteCount <= 62)) {
                bits.appendBits(31, 5);
                if (byteCount > 62) {
                    bits.appendBits(byteCount - 31, 16);
                } else if (i == 0) {
                    bits.appendBits(Math.min(byteCount, 31), 5);
                } else {
                    bits.appendBits(byteCount - 31, 5);
                }
            }
            bits.appendBits(text[start + i], 8);
        }
    }

    @Override
    public String toString() {
        return "<" + start + "::" + (start + byteCount - 1) + '>';
    }
}
