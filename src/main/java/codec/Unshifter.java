package codec;

public final class Unshifter {
    public static String decode(String text, short key) {
        return text;
    }
}
