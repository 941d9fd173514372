/*
 * Wraps a 32-bit int that the code treats as unsigned. The factories reject values outside 0 to
 * 4294967295, and arithmetic keeps the raw bit pattern. Division, remainder, widening and text
 * conversion go through UnsignedIntMath. Instances hold one final int, so each operation returns a
 * new object, and equality and hashing work on the raw bits.
 */
package app.core;

import java.math.BigInteger;

public final class BoxedInt extends Number {
    public static final BoxedInt MINUS_ONE;
    public static final BoxedInt ONE;
    public static final BoxedInt ZERO;
    public final int value;

    public BoxedInt(int value) {
        // Masking with ~0 keeps every bit, so the stored int is exactly the argument.
        this.value = value & ~0;
    }

    public static BoxedInt of(int value) {
        return new BoxedInt(value);
    }

    public static BoxedInt fromLong(long value) {
        // The value fits only when no bits above the low 32 are set: 4294967295L fits and becomes
        // the int -1, while -1L and 4294967296L fail the checkArgument below.
        boolean fits = (value & 4294967295L) == value;
        // The loop below builds the text passed to checkArgument as its failure message, and it
        // runs whether or not the value fits.
        short key = (short) (SecureRandomSource.getSeedInt() ^ 0x45a4);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMap map = GlyphMap.forCodePoint(codePoint);
            codePoints[count] = map.fromIndex(map.toIndex(codePoint) - (key + key + count));
            count++;
        }
        Preconditions6.checkArgument(fits, new String(codePoints, 0, count), Long.valueOf(value));
        return of((int) value);
    }

    public static BoxedInt fromBigInteger(BigInteger value) {
        Preconditions6.checkNotNull(value);
        // Negative values are rejected, and a bitLength of at most 32 caps the value at 2^32 - 1;
        // 2^32 has bitLength 33 and fails.
        boolean fits = value.signum() >= 0 && value.bitLength() <= 32;
        short key = (short) (RandomState.getSeed() ^ 0x2ff3);
        short secondKey = (short) (RandomState.getSeed() ^ 0xfce);
        int[] codePoints = new int["".length()];
        CodePointReader reader = new CodePointReader("");
        int count = 0;
        while (reader.hasNext()) {
            int codePoint = reader.nextCodePoint();
            GlyphMap map = GlyphMap.forCodePoint(codePoint);
            codePoints[count] = map.fromIndex(map.toIndex(codePoint) - (count * secondKey ^ key));
            count++;
        }
        Preconditions6.checkArgument(fits, new String(codePoints, 0, count), value);
        // intValue keeps the low 32 bits, so 4294967295 is stored as -1.
        return of(value.intValue());
    }

    public static BoxedInt parse(String value) {
        return parseRadix(value, 10);
    }

    public static BoxedInt parseRadix(String value, int radix) {
        return of(UnsignedIntMath.parseUnsignedRadix(value, radix));
    }

    /**
     * Addition, subtraction and multiplication rely on Java int overflow, which gives the same low
     * 32 bits whether the operands are read as signed or unsigned.
     */
    public BoxedInt add(BoxedInt val) {
        return of(this.value + Preconditions6.checkNotNull(val).value);
    }

    public BoxedInt subtract(BoxedInt val) {
        return of(this.value - Preconditions6.checkNotNull(val).value);
    }

    public BoxedInt multiply(BoxedInt val) {
        return of(this.value * Preconditions6.checkNotNull(val).value);
    }

    /**
     * Division and remainder go to UnsignedIntMath because the / and % operators read the top bit
     * as a sign.
     */
    public BoxedInt divide(BoxedInt val) {
        return of(UnsignedIntMath.unsignedDivide(this.value, Preconditions6.checkNotNull(val).value));
    }

    public BoxedInt remainder(BoxedInt val) {
        return of(UnsignedIntMath.unsignedRemainder(this.value, Preconditions6.checkNotNull(val).value));
    }

    @Override
    public int intValue() {
        return this.value;
    }

    @Override
    public long longValue() {
        return UnsignedIntMath.toUnsignedLong(this.value);
    }

    @Override
    public float floatValue() {
        return (float) longValue();
    }

    @Override
    public double doubleValue() {
        return longValue();
    }

    public BigInteger toBigInteger() {
        return BigInteger.valueOf(longValue());
    }

    @Override
    public int hashCode() {
        // Hash and equality both use the raw int, so equal objects always hash alike.
        return this.value;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof BoxedInt) || this.value != ((BoxedInt) obj).value) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return toRadixString(10);
    }

    public String toRadixString(int radix) {
        return UnsignedIntMath.toUnsignedStringRadix(this.value, radix);
    }

    static {
        ZERO = of(0);
        ONE = of(1);
        MINUS_ONE = of(-1);
    }
}
