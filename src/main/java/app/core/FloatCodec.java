package app.core;

/** A signed 16-bit little-endian fixed-point number with 8 fraction bits (the temperature that {@link TemperatureCodec} writes). */
public final class FloatCodec implements Codec3<Float> {
    @Override
    public Float decode(byte[] bytes) {
        return ((short) FieldParsers.readUint16(bytes)) / 256.0f;
    }

    @Override
    public byte[] encode(byte[] bytes, Float value) {
        return ByteCodec2.encodeInt((int) (value.floatValue() * 256.0f), 34);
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
