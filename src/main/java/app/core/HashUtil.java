package app.core;

/**
 * Spreads hash codes over the bits of an int, so that the low bits that index hash tables are
 * well mixed (the multiply-rotate-multiply step of Murmur3).
 */
public final class HashUtil {
    private static final int C1 = 0xcc9e2d51;
    private static final int C2 = 0x1b873593;

    private HashUtil() {
    }

    public static int smear(int hashCode) {
        return C2 * Integer.rotateLeft(hashCode * C1, 15);
    }

    public static int hash(Object o) {
        return smear(o == null ? 0 : o.hashCode());
    }
}
