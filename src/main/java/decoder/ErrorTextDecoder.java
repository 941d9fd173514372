package decoder;

public final class ErrorTextDecoder {
    public static String unmask(String text, short key) {
        return text;
    }

    public static String unscramble(String text, short key) {
        return text;
    }
}
