/*
 * Supplies computeEndValue as the source's baseValue plus its offset, so values of 10 and 5 give
 * 15.
 */
package app.core;

public class OffsetValueProvider extends ValueAnimatorListener {
    public final ToggleOwner source;

    public OffsetValueProvider(ToggleOwner source2) {
        super(source2, null);
        this.source = source2;
    }

    @Override
    public float computeEndValue() {
        return this.source.baseValue + this.source.offset;
    }
}
