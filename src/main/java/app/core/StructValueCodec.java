package app.core;

/** Carries the bytes of a structured setting unchanged ({@link StructValue}). */
public final class StructValueCodec implements Codec3<StructValue> {
    @Override
    public StructValue decode(byte[] bytes) {
        return new StructValue(bytes);
    }

    @Override
    public byte[] encode(byte[] bytes, StructValue value) {
        return value.bytes;
    }

    @Override
    public boolean isValid(StructValue value) {
        return value != null;
    }

    @Override
    public String getName() {
        return "";
    }
}
