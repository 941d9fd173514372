package app.core;

public final class XorStrings {
    public static String decodeXorString(String text, short key) {
        return text;
    }
}
