package app.core;

public final class CharTranslator {
    private static final CharTranslator INSTANCE = new CharTranslator();

    public int fromIndex(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public static CharTranslator of(int codePoint) {
        return INSTANCE;
    }
}
