/*
 * Immutable value pairing an amount with a ColorRole unit and a ToneDirection.
 */
package app.core;

public final class Measurement {
    public final double amount;
    public final ColorRole unit;
    public final ToneDirection meta;

    public Measurement(double amount, ColorRole unit, ToneDirection meta) {
        this.amount = amount;
        this.unit = unit;
        this.meta = meta;
    }
}
