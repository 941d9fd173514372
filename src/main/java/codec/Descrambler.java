package codec;

public final class Descrambler {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeStepped(String text, short key) {
        return text;
    }
}
