/*
 * A codec for an integer characteristic. A value is valid when it is non-null and not negative.
 * Decoding reads the first byte unsigned, so 0xFF gives 255. Encoding ignores the existing bytes
 * and calls ByteCodec2.encodeInt with 17.
 */
package app.core;

public final class IntCharacteristicCodec implements Codec3<Integer> {
    @Override // app.core.Codec3
    public boolean isValid(Integer num) {
        return num != null && num >= 0;
    }

    @Override // app.core.Codec3
    public String getName() {
        return CipherReflectionUtil.decodeStringWithOffset("", (short) (KeySource.key() ^ (-18181)), (short) (KeySource.key() ^ (-11397)));
    }

    @Override // app.core.Codec3
    public Integer decode(byte[] bytes) {
        return bytes[0] & 0xff;
    }

    @Override // app.core.Codec3
    public byte[] encode(byte[] bytes, Integer num) {
        return ByteCodec2.encodeInt(num, 17);
    }

    public IntCharacteristicCodec() {
    }
}
