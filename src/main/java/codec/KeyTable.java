package codec;

public final class KeyTable {
    public static short[] ENTRIES = new short[1];
}
