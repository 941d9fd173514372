package app.core;

public final class PresenterKeys {
    public static String decodeStringWithOffset(String text, short key1, short key2) {
        return text;
    }
}
