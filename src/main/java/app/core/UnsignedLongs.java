/*
 * Signed and unsigned comparison and unsigned remainder for long values; unsigned order comes from
 * flipping the sign bit before a signed compare.
 */
package app.core;

/**
 * Unsigned operations on {@code long} values.
 */
public final class UnsignedLongs {
    /**
     * All 64 bits set, which read as unsigned is 2^64 - 1.
     */
    public static final long UNSIGNED_MAX = -1L;

    public static int compare(long a, long b) {
        return a < b ? -1 : a > b ? 1 : 0;
    }

    public static long flipSignBit(long a) {
        // XOR with Long.MIN_VALUE maps unsigned order onto signed order: 0 becomes Long.MIN_VALUE
        // and -1 becomes Long.MAX_VALUE.
        return a ^ Long.MIN_VALUE;
    }

    public static int compareUnsigned(long a, long b) {
        return compare(flipSignBit(a), flipSignBit(b));
    }

    public static long remainderUnsigned(long dividend, long divisor) {
        // A negative divisor is at least 2^63 unsigned, so the quotient is 0 or 1 and one compare
        // picks the remainder.
        if (divisor < 0) {
            return compareUnsigned(dividend, divisor) < 0 ? dividend : dividend - divisor;
        } else if (dividend >= 0) {
            return dividend % divisor;
        } else {
            // The left operand reads dividend before the compound shift changes it. Halving makes
            // the signed division valid, and the doubled quotient is at most one short: for -1
            // (2^64 - 1) and 10 the estimate leaves 15, which the next line reduces to 5.
            long remainder = dividend - ((dividend >>>= 1) / divisor << 1) * divisor;
            return remainder - (compareUnsigned(remainder, divisor) < 0 ? 0 : divisor);
        }
    }
}
