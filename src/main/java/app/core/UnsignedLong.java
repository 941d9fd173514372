/*
 * Wraps a long whose 64 bits are read as an unsigned value from 0 to 2^64−1. Arithmetic wraps
 * modulo 2^64. Conversions to float, double and BigInteger add 2^63 whenever the sign bit is set.
 * Factories check their input: fromLong rejects negatives, fromBigInteger rejects values outside
 * 64 unsigned bits. of accepts any bit pattern.
 */
package app.core;

import java.math.BigInteger;

public final class UnsignedLong
extends Number {
    public static final UnsignedLong ZERO = new UnsignedLong(0L);
    public static final UnsignedLong ONE = new UnsignedLong(1L);
    /**
     * All bits are set, so as an unsigned value this is 2^64−1, the largest value.
     */
    public static final UnsignedLong MINUS_ONE = new UnsignedLong(-1L);
    public static final long MAX_SIGNED = Long.MAX_VALUE;
    public final long value;

    public UnsignedLong(long l) {
        this.value = l;
    }

    public static UnsignedLong of(long l) {
        return new UnsignedLong(l);
    }

    /**
     * Negative input fails checkArgument, with a decoded message and the value as its argument.
     * Zero and positive values are wrapped unchanged.
     */
    public static UnsignedLong fromLong(long l) {
        boolean nonNegative = l >= 0L;
        Object[] args = new Object[]{l};
        short s = (short)(RandomState.getSeed() ^ 0x129F);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            codePoints[i] = codec.encode(decoded - (keys[i % keys.length] ^ s + i));
            ++i;
        }
        Preconditions6.checkArgument(nonNegative, new String(codePoints, 0, i), args);
        return UnsignedLong.of(l);
    }

    public static UnsignedLong fromBigInteger(BigInteger bigInteger) {
        Preconditions6.checkNotNull(bigInteger);
        // A value is accepted when it is non-negative and fits in 64 bits. 2^64−1 has bitLength 64
        // and passes, and longValue then gives -1, the same bits. 2^64 has bitLength 65 and is
        // rejected.
        boolean inRange = bigInteger.signum() >= 0 && bigInteger.bitLength() <= 64;
        Object[] args = new Object[]{bigInteger};
        Preconditions6.checkArgument(inRange, CipherReflectionUtil.decodeStringWithOffset("", (short)(KeySource.key() ^ 0xFFFF863A), (short)(KeySource.key() ^ 0xFFFFC8BF)), args);
        return UnsignedLong.of(bigInteger.longValue());
    }

    /**
     * Two's-complement addition, subtraction and multiplication give the same low 64 bits as
     * unsigned arithmetic, so each result wraps modulo 2^64. For example, MINUS_ONE.add(ONE) gives
     * ZERO.
     */
    public UnsignedLong add(UnsignedLong unsignedLong) {
        return UnsignedLong.of(this.value + Preconditions6.checkNotNull(unsignedLong).value);
    }

    public UnsignedLong subtract(UnsignedLong unsignedLong) {
        return UnsignedLong.of(this.value - Preconditions6.checkNotNull(unsignedLong).value);
    }

    public UnsignedLong multiply(UnsignedLong unsignedLong) {
        return UnsignedLong.of(this.value * Preconditions6.checkNotNull(unsignedLong).value);
    }

    @Override
    public int intValue() {
        // Only the low 32 bits are kept, so large values wrap.
        return (int)this.value;
    }

    @Override
    public long longValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        // The sign bit is cleared and then added back as 2^63. For the value -1, the low 63 bits
        // give about 9.223372E18, and adding 2^63 gives about 1.8446744E19.
        float f = (float)(this.value & Long.MAX_VALUE);
        return this.value < 0L ? f + 9.223372E18f : f;
    }

    @Override
    public double doubleValue() {
        // The same split as floatValue is used, so values of 2^63 and above come out positive
        // instead of negative.
        double d = this.value & Long.MAX_VALUE;
        return this.value < 0L ? d + 9.223372036854776E18 : d;
    }

    public BigInteger toBigInteger() {
        BigInteger bigInteger = BigInteger.valueOf(this.value & Long.MAX_VALUE);
        // Setting bit 63 restores the top bit that the mask removed, giving the exact unsigned
        // value as a BigInteger.
        return this.value < 0L ? bigInteger.setBit(63) : bigInteger;
    }

    @Override
    public int hashCode() {
        // This folds the high half into the low half, the same way Long.hashCode does.
        return (int)(this.value ^ this.value >>> 32);
    }

    @Override
    public boolean equals(Object object) {
        boolean equal;
        // Equality compares the raw bits, which matches unsigned equality.
        if (object instanceof UnsignedLong && this.value == ((UnsignedLong)object).value) {
            equal = true;
            return equal;
        }
        equal = false;
        return equal;
    }

    @Override
    public String toString() {
        // A decoded prefix is followed by this.value in signed decimal form, so values of 2^63 and
        // above print as negative numbers.
        return Utils2.decodeWithKeys("", (short)(SeedState.getSeed() ^ 0xFFFFC675), (short)(SeedState.getSeed() ^ 0xFFFFA6E0)) + this.value;
    }

    public String toRadixString(int radix) {
        StringBuilder stringBuilder = new StringBuilder();
        short s = (short)(KeyProviderB.baseKey() ^ 0xFFFFD3AD);
        int[] codePoints = new int["".length()];
        CodePointIterator iterator = new CodePointIterator("");
        int i = 0;
        while (iterator.hasNext()) {
            int codePoint = iterator.next();
            CharCodec codec = CharCodec.forCodePoint(codePoint);
            int decoded = codec.decode(codePoint);
            short[] keys = KeyTable.keys;
            codePoints[i] = codec.encode((keys[i % keys.length] ^ s + s + i) + decoded);
            ++i;
        }
        // The text is a decoded prefix, the value, a decoded separator and the value again, each
        // value appended as signed decimal.
        return stringBuilder.append(new String(codePoints, 0, i)).append(this.value).append(CryptoUtil2.decodeShiftString("", (short)(SecureRandomSource2.getFallbackInt() ^ 0x7E00))).append(this.value).toString();
    }
}
