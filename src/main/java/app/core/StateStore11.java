package app.core;

public final class StateStore11 {
    public static String decrypt(String text, short key1, short key2) {
        return text;
    }
}
