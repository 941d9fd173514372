package app.core;

/** Arithmetic on ints read as unsigned 32-bit values. */
public final class UnsignedIntMath {
    private UnsignedIntMath() {
    }

    public static int parseUnsignedRadix(String value, int radix) {
        return Integer.parseUnsignedInt(value, radix);
    }

    public static int unsignedDivide(int dividend, int divisor) {
        return Integer.divideUnsigned(dividend, divisor);
    }

    public static int unsignedRemainder(int dividend, int divisor) {
        return Integer.remainderUnsigned(dividend, divisor);
    }

    public static long toUnsignedLong(int value) {
        return Integer.toUnsignedLong(value);
    }

    public static String toUnsignedStringRadix(int value, int radix) {
        return Integer.toUnsignedString(value, radix);
    }
}
