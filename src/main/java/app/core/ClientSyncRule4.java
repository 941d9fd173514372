package app.core;

public final class ClientSyncRule4 {
    public static String decrypt(String text, short key1, short key2) {
        return text;
    }
}
