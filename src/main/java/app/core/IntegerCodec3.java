package app.core;

/** An unsigned 16-bit little-endian number (the major and minor of a beacon). */
public final class IntegerCodec3 implements Codec3<Integer> {
    @Override
    public Integer decode(byte[] bytes) {
        return CodecUtils.readUnsignedShort(bytes);
    }

    @Override
    public byte[] encode(byte[] bytes, Integer value) {
        return ByteCodec2.encodeInt(value, 18);
    }

    @Override
    public boolean isValid(Integer value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }
}
