package support;

public final class CharCodec {
    private static final CharCodec INSTANCE = new CharCodec();

    public int charOf(int value) {
        return value;
    }

    public int codeOf(int value) {
        return value;
    }

    public static CharCodec forCodePoint(int codePoint) {
        return INSTANCE;
    }
}
