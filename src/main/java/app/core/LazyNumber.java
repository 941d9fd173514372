/*
 * A Number that keeps its string form and parses it again on every conversion, with no cached
 * result.
 */
package app.core;

import java.io.ObjectStreamException;
import java.math.BigDecimal;

public final class LazyNumber extends Number {

    public final String value;

    public LazyNumber(String value) {
        this.value = value;
    }

    public int intValue() {
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException ignored) {
        }
        try {
            // A value past int range but within long keeps only its low 32 bits, so "3000000000"
            // becomes -1294967296; a decimal such as "2.9" falls through to BigDecimal, which
            // gives 2.
            return (int) Long.parseLong(value);
        } catch (NumberFormatException ignored) {
        }
        return new BigDecimal(value).intValue();
    }

    public long longValue() {
        try {
            return Long.parseLong(value);
        } catch (NumberFormatException ignored) {
        }
        return new BigDecimal(value).longValue();
    }

    public float floatValue() {
        return Float.parseFloat(value);
    }

    public double doubleValue() {
        return Double.parseDouble(value);
    }

    @Override
    public String toString() {
        return value;
    }

    private Object asBigDecimal() throws ObjectStreamException {
        return new BigDecimal(value);
    }
}
