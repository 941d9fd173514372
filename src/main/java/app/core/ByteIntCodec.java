/*
 * Treats an Integer as a single byte: decode reads the first byte as a signed value, encode
 * delegates to ByteCodec2.encodeInt, and isValid admits only non-null values from 0 through 15.
 */
package app.core;

public final class ByteIntCodec implements Codec3<Integer> {

    @Override
    public Integer decode(byte[] buffer) {
        return (int) buffer[0];
    }

    @Override
    public byte[] encode(byte[] buffer, Integer value) {
        return ByteCodec2.encodeInt(value, 17);
    }

    @Override
    public boolean isValid(Integer value) {
        return value != null && value >= 0 && value <= 15;
    }

    @Override
    public String getLabel() {
        return KeyedDecoder.decode("",
                (short) (KeyProviderB.key() ^ 0xffff875b), (short) (KeyProviderB.key() ^ 0xffffc376));
    }

}
