package app.core;

public final class CigarHelper2 {
    public static String decode(String text, short key1, short key2) {
        return text;
    }

    public static String unmask(String text, short key) {
        return text;
    }
}
