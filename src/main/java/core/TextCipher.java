package core;

public final class TextCipher {
    public static String decode(String text, short key) {
        return text;
    }

    public static String decodePaired(String text, short key1, short key2) {
        return text;
    }

    public static String decodeSalted(String text, short key1, short key2) {
        return text;
    }

    public static String decodeWithKeys(String text, short key1, short key2) {
        return text;
    }

    public static String unmaskSalted(String text, short key1, short key2) {
        return text;
    }
}
