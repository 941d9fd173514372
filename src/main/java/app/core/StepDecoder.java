package app.core;

public final class StepDecoder {
    public static String decode(String text, short key) {
        return text;
    }
}
