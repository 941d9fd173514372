package app.core;

/**
 * One step of a high-level Aztec encoding, linked to the step before it: a run of bits, or a run of bytes sent
 * in binary shift. The chain is written out from the first step on.
 */
public abstract class AztecToken {
    public static final AztecToken EMPTY = new BitMaskOp(null, 0, 0);

    public final AztecToken previous;

    public AztecToken(AztecToken previous) {
        this.previous = previous;
    }

    public final AztecToken getPrevious() {
        return previous;
    }

    public final AztecToken add(int value, int bitCount) {
        return new BitMaskOp(this, value, bitCount);
    }

    public final AztecToken addBinaryShift(int start, int byteCount) {
        return new ByteShiftToken(this, start, byteCount);
    }

    public abstract void emit(BitRow bits, byte[] text);
}
