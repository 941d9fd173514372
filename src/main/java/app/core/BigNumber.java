package app.core;

import java.math.BigInteger;

/** A numeric part of a {@link Version2}: compares as a number, after lists and before words. */
public class BigNumber implements Ordering {
    public static final BigNumber DEFAULT = new BigNumber();

    public final BigInteger value;

    public BigNumber() {
        this.value = BigInteger.ZERO;
    }

    public BigNumber(String str) {
        this.value = new BigInteger(str);
    }

    @Override
    public int getRank() {
        return 0;
    }

    @Override
    public boolean isSatisfied() {
        return BigInteger.ZERO.equals(value);
    }

    @Override
    public int compareWith(Ordering other) {
        if (other == null) {
            return BigInteger.ZERO.equals(value) ? 0 : 1;
        }
        switch (other.getRank()) {
            case 0:
                return value.compareTo(((BigNumber) other).value);
            case 1:
            case 2:
                return 1;
            default:
                throw new RuntimeException("invalid item: " + other.getClass());
        }
    }

    @Override
    public String toString() {
        return value.toString();
    }
}
