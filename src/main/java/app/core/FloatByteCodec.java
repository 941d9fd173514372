/*
 * A decode-only codec that turns the first byte of an array into a Float scaled by 0.03. Encoding
 * always throws. Validity accepts values from 0 to 8 inclusive.
 */
package app.core;

public final class FloatByteCodec implements Codec3<Float> {
    @Override
    public Float decode(byte[] value) {
        // Only byte 0 is read, and it is signed: 100 gives 3.0f and -10 gives -0.3f. An empty
        // array throws ArrayIndexOutOfBoundsException.
        return value[0] * 0.03f;
    }

    @Override
    public byte[] encode(byte[] target, Float value) {
        throw new UnsupportedOperationException(AppUtils.decodeStringOffset("", (short) (KeySource.key() ^ 0xffffb05a)));
    }

    @Override
    public boolean isValid(Float value) {
        // Null is rejected first; the bounds are inclusive, so both 0.0 and 8.0 pass.
        return value != null && 0.0d <= value.floatValue() && ((double) value.floatValue()) <= 8.0d;
    }

    @Override
    public String getDescription() {
        return CryptoUtil2.decodeShiftString("", (short) (SecureRandomSource2.getFallbackInt() ^ 0x3865));
    }
}
