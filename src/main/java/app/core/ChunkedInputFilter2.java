package app.core;

public final class ChunkedInputFilter2 {
    public static String extLimit2(String text, short key1, short key2) {
        return text;
    }
}
