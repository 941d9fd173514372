package app.core;

public abstract class ByteCodec {
    public abstract int decode(int state, byte[] bytes, int start, int end);

    public final boolean isDone(byte[] bytes, int start, int end) {
        return decode(0, bytes, start, end) == 0;
    }

    public abstract int encode(CharSequence text, byte[] bytes, int start, int end);

    public abstract String toText(byte[] bytes, int start, int end) throws CodecException2;
}
