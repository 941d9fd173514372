package app.core;

import java.util.ArrayList;
import java.util.List;

/**
 * One candidate of the Aztec high-level encoder ({@link CharClassStateMachine}): the mode it is in, the tokens
 * written so far, the bytes pending in binary shift and the bits that all of it costs.
 */
public final class EncoderState {
    public static final EncoderState START = new EncoderState(AztecToken.EMPTY, CharClassStateMachine.KIND_NONE, 0, 0);

    public final int mode;
    public final AztecToken token;
    public final int binaryShiftByteCount;
    public final int bitCount;

    public EncoderState(AztecToken token, int mode, int binaryShiftByteCount, int bitCount) {
        this.token = token;
        this.mode = mode;
        this.binaryShiftByteCount = binaryShiftByteCount;
        this.bitCount = bitCount;
    }

    /** The mode of this state. */
    public int state() {
        return mode;
    }

    /** The bytes pending in binary shift. */
    public int pendingCount() {
        return binaryShiftByteCount;
    }

    /** The bits that this state costs so far. */
    public int getPosition() {
        return bitCount;
    }

    /** Latches to the mode (if not in it) and appends the value in it. */
    public EncoderState withRun(int mode, int value) {
        int bitCount = this.bitCount;
        AztecToken token = this.token;
        if (mode != this.mode) {
            int latch = CharClassStateMachine.EMPTY_TABLE[this.mode][mode];
            token = token.add(latch & 0xFFFF, latch >> 16);
            bitCount += latch >> 16;
        }
        int modeBitCount = mode == CharClassStateMachine.KIND_DIGIT ? 4 : 5;
        token = token.add(value, modeBitCount);
        return new EncoderState(token, mode, 0, bitCount + modeBitCount);
    }

    /** Shifts to the mode for one value and stays in this state's mode. */
    public EncoderState withSplit(int mode, int value) {
        AztecToken token = this.token;
        int modeBitCount = this.mode == CharClassStateMachine.KIND_DIGIT ? 4 : 5;
        token = token.add(CharClassStateMachine.TRANSITION_TABLE[this.mode][mode], modeBitCount);
        token = token.add(value, 5);
        return new EncoderState(token, this.mode, 0, this.bitCount + modeBitCount + 5);
    }

    /** Adds the byte at index to the binary shift (entering it first if needed). */
    public EncoderState skip(int index) {
        AztecToken token = this.token;
        int mode = this.mode;
        int bitCount = this.bitCount;
        if (mode == CharClassStateMachine.KIND_PUNCT_B || mode == CharClassStateMachine.KIND_DIGIT) {
            int latch = CharClassStateMachine.EMPTY_TABLE[mode][CharClassStateMachine.KIND_NONE];
            token = token.add(latch & 0xFFFF, latch >> 16);
            bitCount += latch >> 16;
            mode = CharClassStateMachine.KIND_NONE;
        }
        int deltaBitCount = binaryShiftByteCount == 0 || binaryShiftByteCount == 31 ? 18
            : binaryShiftByteCount == 62 ? 9 : 8;
        EncoderState result = new EncoderState(token, mode, binaryShiftByteCount + 1, bitCount + deltaBitCount);
        if (result.binaryShiftByteCount == 2047 + 31) {
            result = result.advance(index + 1);
        }
        return result;
    }

    /** Ends the binary shift (if any) before the byte at index. */
    public EncoderState advance(int index) {
        if (binaryShiftByteCount == 0) {
            return this;
        }
        AztecToken token = this.token.addBinaryShift(index - binaryShiftByteCount, binaryShiftByteCount);
        return new EncoderState(token, mode, 0, bitCount);
    }

    /** Whether this state can reach the other's position at no more cost than the other. */
    public boolean dominates(EncoderState other) {
        int newModeBitCount = bitCount + (CharClassStateMachine.EMPTY_TABLE[mode][other.mode] >> 16);
        if (other.binaryShiftByteCount > 0
            && (binaryShiftByteCount == 0 || binaryShiftByteCount > other.binaryShiftByteCount)) {
            newModeBitCount += 10;
        }
        return newModeBitCount <= other.bitCount;
    }

    /** The bits of the whole encoding of the text. */
    public BitRow toFormatter(byte[] text) {
        List<AztecToken> symbols = new ArrayList<>();
        for (AztecToken t = advance(text.length).token; t != null; t = t.getPrevious()) {
            symbols.add(t);
        }
        BitRow bits = new BitRow();
        for (int i = symbols.size() - 1; i >= 0; i--) {
            symbols.get(i).emit(bits, text);
        }
        return bits;
    }
}
