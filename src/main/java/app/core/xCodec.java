package app.core;

public final class xCodec {
    private static final xCodec INSTANCE = new xCodec();

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public static xCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
