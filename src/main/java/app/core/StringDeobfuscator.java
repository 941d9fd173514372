package app.core;

public final class StringDeobfuscator {
    public static String deobfuscate(String text, short key) {
        return text;
    }

    public static String deobfuscateWithKeys(String text, short key1, short key2) {
        return text;
    }
}
