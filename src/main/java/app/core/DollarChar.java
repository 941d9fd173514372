/*
 * Pairs a position, held by the superclass, with one character and tells whether that character is
 * the dollar sign.
 */
package app.core;

public final class DollarChar extends ValueHolder3 {
    public static final char DOLLAR = '$';
    public final char value2;

    public DollarChar(int position, char value) {
        super(position);
        this.value2 = value;
    }

    public char getValue2() {
        return this.value2;
    }

    public boolean isDollar() {
        return this.value2 == '$';
    }
}
