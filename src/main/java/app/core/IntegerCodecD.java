package app.core;

/** A signed 32-bit little-endian number. */
public final class IntegerCodecD implements Codec3<Integer> {
    @Override
    public Integer decode(byte[] bytes) {
        return (int) FieldParsers.readUint32(bytes);
    }

    @Override
    public byte[] encode(byte[] bytes, Integer value) {
        return ByteCodec2.encodeInt(value, 36);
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
