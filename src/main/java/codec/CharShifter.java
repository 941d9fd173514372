package codec;

public final class CharShifter {
    private static final CharShifter INSTANCE = new CharShifter();

    public int fromIndex(int value) {
        return value;
    }

    public int toIndex(int value) {
        return value;
    }

    public static CharShifter of(int codePoint) {
        return INSTANCE;
    }
}
