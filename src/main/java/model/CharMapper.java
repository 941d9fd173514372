package model;

public final class CharMapper {
    private static final CharMapper INSTANCE = new CharMapper();

    public int fromValue(int value) {
        return value;
    }

    public int toValue(int value) {
        return value;
    }

    public static CharMapper of(int codePoint) {
        return INSTANCE;
    }
}
