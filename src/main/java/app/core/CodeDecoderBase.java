package app.core;

/**
 * Decodes an expanded row that holds a GTIN and a weight: the weight's bits, the code that its value adds
 * before it, and the weight itself. Each subclass overrides one name of each pair below (the names differ from
 * class to class); the other name of the pair forwards to it.
 */
public abstract class CodeDecoderBase extends Ean13Builder {

    public CodeDecoderBase(BitRow information) {
        super(information);
    }

    /** Decodes the whole row. */
    public abstract String encode() throws DecodeException2;

    @Override
    public String readValue() throws DecodeException2 {
        return encode();
    }

    /** The bits of the row. */
    public final BitRow header() {
        return getReader();
    }

    public final BitRow getBits() {
        return getReader();
    }

    /** The reader of the row's fields. */
    public final ReaderState data() {
        return getState();
    }

    /** Appends the GTIN that starts at the position. */
    public final void encodeCompressedFixedSize(StringBuilder buf, int currentPos) {
        appendPrefix(buf, currentPos);
    }

    /** Appends the weight code and the weight, padded to six digits, that the bits at the position hold. */
    public final void appendSegment(StringBuilder buf, int currentPos, int weightSize) {
        int originalWeight = getState().readBits(currentPos, weightSize);
        appendSegment(buf, originalWeight);
        int weight = normalizeValue(originalWeight);
        int currentDivisor = 100000;
        for (int i = 0; i < 5; ++i) {
            if (weight / currentDivisor == 0) {
                buf.append('0');
            }
            currentDivisor /= 10;
        }
        buf.append(weight);
    }

    public final void encodeCompressedNumeric(StringBuilder buf, int currentPos, int weightSize) {
        appendSegment(buf, currentPos, weightSize);
    }

    // the code that the weight's value adds before it

    public void appendSegment(StringBuilder buf, int weight) {
        appendIndex(buf, weight);
    }

    public void appendIndex(StringBuilder buf, int weight) {
        appendSegment(buf, weight);
    }

    // the weight that the value stands for

    public int normalizeValue(int weight) {
        return stripOffset(weight);
    }

    public int stripOffset(int weight) {
        return normalizeValue(weight);
    }
}
