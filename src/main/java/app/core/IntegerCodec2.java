/*
 * Codec for an integer setting whose wire form is an unsigned 16-bit value in steps of 0.625.
 */
package app.core;

public final class IntegerCodec2 implements Codec3<Integer> {
    @Override // app.core.Codec3
    public Integer decode(byte[] data) {
        // Raw 1600 gives 1600 × 0.625 = 1000, rounded to the nearest integer.
        return Integer.valueOf(Math.round(FieldParsers.readUint16(data) * 0.625f));
    }

    @Override // app.core.Codec3
    public byte[] encode(byte[] device, Integer value) {
        // The value is divided by 0.625 and truncated, so 1000 becomes 1600; it is encoded with 18
        // as encodeInt's second argument.
        return ByteCodec2.encodeInt((int) (value.intValue() / 0.625d), 18);
    }

    @Override // app.core.Codec3
    public boolean isValid(Integer value) {
        // Accepts 100 to 2000 inclusive; null is invalid.
        return value != null && 100 <= value.intValue() && value.intValue() <= 2000;
    }

    @Override // app.core.Codec3
    public String getLabel() {
        return TextTools.decode("", (short) (KeyProviderI.getKey() ^ (-1003)), (short) (KeyProviderI.getKey() ^ (-25528)));
    }
}
