package decoder;

public final class CharCodec {
    private static final CharCodec INSTANCE = new CharCodec();

    public int decode(int value) {
        return value;
    }

    public int encode(int value) {
        return value;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
