package app.core;

public final class ZeroCopy {
    public static String decodeWithTable(String text, short key) {
        return text;
    }
}
