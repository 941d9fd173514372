package decoder;

public final class StringUnmasker {
    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
