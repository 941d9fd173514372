package app.core;

public final class Stack {
    public static String decodePair(String text, short key1, short key2) {
        return text;
    }

    public static short swapShort(short value) {
        return (short) ((value & 0xff) << 8 | (value >> 8) & 0xff);
    }
}
