/*
 * Treats int values as unsigned 32-bit numbers by widening them into long with only the low 32
 * bits kept, then doing division, remainder, parsing and formatting on the long.
 */
package app.core;

public final class UnsignedIntegers {
    public static final long INT_MASK = 4294967295L;

    /**
     * Flipping the sign bit turns unsigned order into signed order: 0 becomes MIN_VALUE and -1
     * (0xFFFFFFFF) becomes MAX_VALUE.
     */
    public static int flipSignBit(final int value) {
        return value ^ Integer.MIN_VALUE;
    }

    public static long toUnsignedLong(final int value) {
        return 0xFFFFFFFFL & (long)value;
    }

    /**
     * Example: -2 widens to 4294967294, and divided by 2 gives 2147483647; a zero divisor throws
     * ArithmeticException.
     */
    public static int unsignedDivide(final int dividend, final int divisor) {
        return (int)(toUnsignedLong(dividend) / toUnsignedLong(divisor));
    }

    public static int unsignedRemainder(final int dividend, final int divisor) {
        return (int)(toUnsignedLong(dividend) % toUnsignedLong(divisor));
    }

    public static int parseUnsigned(final String s) {
        return parseUnsignedRadix(s, 10);
    }

    public static int parseUnsignedRadix(final String s, final int radix) {
        Preconditions6.checkNotNull(s);
        final long parsed = Long.parseLong(s, radix);
        // A value fits only when masking changes nothing, so "4294967296" (2^32) and "-1" both
        // fail and reach the error path; text outside the long range is rejected earlier by
        // parseLong.
        if ((0xFFFFFFFFL & parsed) == parsed) {
            return (int)parsed;
        }
        final StringBuilder message = new StringBuilder().append(CipherReflectionUtil.decodeStringWithXor("", (short) (RandomSource.nextInt2() ^ 0x1457))).append(s);
        final short seed = (short) (SeedState.getSeed() ^ 0xFFFF85CF);
        final short step = (short) (SeedState.getSeed() ^ 0xFFFFD696);
        final int[] decoded = new int["".length()];
        final CodePointIterator iterator = new CodePointIterator("");
        int index = 0;
        while (iterator.hasNext()) {
            final int codePoint = iterator.next();
            final CharCodec codec = CharCodec.forCodePoint(codePoint);
            decoded[index] = codec.fromValue(codec.toValue(codePoint) - (seed + index * step ^ DecodeTable.table[index % DecodeTable.table.length]));
            ++index;
        }
        // The message joins decoded text, the input string and the radix.
        throw new NumberFormatException(message.append(new String(decoded, 0, index)).append(radix).append(Utils2.decodeShifted("", (short) (RandomSource.nextInt2() ^ 0x4F61))).toString());
    }

    public static String toUnsignedString(final int value) {
        return toUnsignedString(value, 10);
    }

    public static String toUnsignedString(final int value, final int radix) {
        // Example: -1 with radix 16 becomes "ffffffff".
        return Long.toString(0xFFFFFFFFL & (long)value, radix);
    }

    public static String join(final String separator, final int... array) {
        Preconditions6.checkNotNull(separator);
        if (array.length == 0) {
            return "";
        }
        final StringBuilder sb = new StringBuilder(array.length * 5);
        // Each value is formatted unsigned, so -1 appears as 4294967295.
        sb.append(toUnsignedString(array[0]));
        for (int i = 1; i < array.length; ++i) {
            sb.append(separator).append(toUnsignedString(array[i]));
        }
        return sb.toString();
    }
}
