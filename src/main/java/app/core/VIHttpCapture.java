package app.core;

public final class VIHttpCapture {
    public static String decodeAlgorithm(String text, short key) {
        return text;
    }
}
