package app.core;

/**
 * The four error correction levels of a QR code, each with the two bits that encode it in the format information.
 */
public enum ErrorCorrectionLevel {
    /** About 7% of the codewords can be restored. */
    L(0x01),
    /** About 15% of the codewords can be restored. */
    M(0x00),
    /** About 25% of the codewords can be restored. */
    Q(0x03),
    /** About 30% of the codewords can be restored. */
    H(0x02);

    private static final ErrorCorrectionLevel[] FOR_BITS = {M, L, H, Q};

    public final int bits;

    ErrorCorrectionLevel(int bits) {
        this.bits = bits;
    }

    public int getBits() {
        return bits;
    }

    /**
     * @param bits the two bits that encode the level in the format information
     * @return the level that they encode
     */
    public static ErrorCorrectionLevel forBits(int bits) {
        if (bits < 0 || bits >= FOR_BITS.length) {
            throw new IllegalArgumentException();
        }
        return FOR_BITS[bits];
    }
}
