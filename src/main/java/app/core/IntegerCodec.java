/*
 * Codec for Integer values: decoding, encoding and naming delegate to helper classes, and validity
 * is a range check.
 */
package app.core;

public final class IntegerCodec implements Codec3<Integer> {

    @Override
    public Integer decode(byte[] input) {
        return CodecUtils.readUnsignedShort(input);
    }

    @Override
    public byte[] encode(byte[] output, Integer input) {
        // The output argument is not used; the result comes entirely from ByteCodec2.encodeInt.
        return ByteCodec2.encodeInt(input, 18);
    }

    @Override
    public boolean isValid(Integer value) {
        // Accepts only non-null values from 100 to 10000 inclusive, e.g. 99 is rejected and 10000
        // passes.
        return value != null && value >= 100 && value <= 10000;
    }

    @Override
    public String getName() {
        return CipherReflectionUtil.decodeStringWithKey("", (short) (KeyProviderB.getKey() ^ 0xffffa396),
                (short) (KeyProviderB.getKey() ^ 0xffffa5e0));
    }
}
