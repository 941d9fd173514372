package support;

public final class ErrorTextDecoder {
    public static String decodeWithKey(String text, short key) {
        return text;
    }
}
