package app.core;

/** An unsigned 32-bit little-endian number. */
public final class LongCodec implements Codec3<Long> {
    @Override
    public Long decode(byte[] bytes) {
        return FieldParsers.readUint32(bytes);
    }

    @Override
    public byte[] encode(byte[] bytes, Long value) {
        return ByteCodec2.encodeInt((int) value.longValue(), 20);
    }

    @Override
    public boolean isValid(Long value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }
}
