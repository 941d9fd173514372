/*
 * Stores a Float as fixed point with 8 fractional bits: encode scales by 256 and converts to int,
 * and decode reads an unsigned int and divides by 256.
 */
package app.core;

public final class FixedPointFloatCodec implements Codec3<Float> {
    @Override
    public byte[] encode(byte[] bytes, Float data) {
        // 1.5f becomes 384. The cast truncates toward zero, and the bytes argument is not read.
        return ByteCodec2.encodeInt((int) (data.floatValue() * 256.0d), 20);
    }

    @Override
    public Float decode(byte[] bytes) {
        return Float.valueOf(CodecUtils.readUnsignedInt(bytes) / 256.0f);
    }

    @Override
    public String typeName() {
        short seed = (short) (RandomSource.nextInt2() ^ 14812);
        int[] iArr = new int["".length()];
        CodePointIterator it = new CodePointIterator("");
        int i = 0;
        while (it.hasNext()) {
            int codePoint = it.nextCodePoint();
            CharCodec codec = CharCodec.of(codePoint);
            iArr[i] = codec.encodeChar(codec.lengthOf(codePoint) - (seed + seed + i));
            i++;
        }
        return new String(iArr, 0, i);
    }

    @Override
    public boolean isValid(Float value) {
        // Accepts only non-null values from 0 to 10000 inclusive.
        return value != null && 0.0d <= ((double) value.floatValue()) && ((double) value.floatValue()) <= 10000.0d;
    }
}
