package app.core;

/** A 32-bit IEEE 754 float, little-endian. */
public final class FloatValueCodec implements Codec3<Float> {
    @Override
    public Float decode(byte[] bytes) {
        return Float.intBitsToFloat((int) CodecUtils.readUnsignedInt(bytes));
    }

    @Override
    public byte[] encode(byte[] bytes, Float value) {
        return ByteCodec2.encodeInt(Float.floatToIntBits(value), 20);
    }

    @Override
    public boolean isValid(Float value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }
}
