package decoder;

public final class CharDecoder {
    public static String decodeWithKey(String text, short key) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}
