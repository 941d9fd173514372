package app.core;

public final class Measurement {
    public final double amount;
    public final MeasureUnit unit;
    public final MeasureMeta meta;

    public Measurement(double amount, MeasureUnit unit, MeasureMeta meta) {
        this.amount = amount;
        this.unit = unit;
        this.meta = meta;
    }
}
