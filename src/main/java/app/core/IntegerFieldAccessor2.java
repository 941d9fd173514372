/*
 * Exposes ScanConfig4's intervalScaler field as a CodecSlot, read through getValue and written
 * through setValue.
 */
package app.core;

public final class IntegerFieldAccessor2 implements CodecSlot<Integer, ScanConfig4> {
    @Override // app.core.CodecSlot
    public Integer getValue(ScanConfig4 scanConfig4) {
        return scanConfig4.intervalScaler;
    }

    @Override // app.core.CodecSlot
    public void setValue(ScanConfig4 builder, Integer value) {
        builder.intervalScaler = value;
    }
}
