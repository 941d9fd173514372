package app.core;

/** A signed 16-bit little-endian number. */
public final class IntegerCodecE implements Codec3<Integer> {
    @Override
    public Integer decode(byte[] bytes) {
        return (int) (short) FieldParsers.readUint16(bytes);
    }

    @Override
    public byte[] encode(byte[] bytes, Integer value) {
        return ByteCodec2.encodeInt(value, 34);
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
