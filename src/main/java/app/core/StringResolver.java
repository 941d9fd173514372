package app.core;

public final class StringResolver {
    public static String resolve(String text, short key) {
        return text;
    }
}
