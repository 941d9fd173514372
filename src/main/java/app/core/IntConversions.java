package app.core;

/**
 * Conversions of int values.
 */
public final class IntConversions {
    /** The value of the 32 bits of {@code value} read as an unsigned number. */
    public static long toUnsignedLong(int value) {
        return value & 0xffffffffL;
    }
}
