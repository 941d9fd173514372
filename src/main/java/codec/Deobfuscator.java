package codec;

public final class Deobfuscator {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodeStepped(String text, short key) {
        return text;
    }
}
