/*
 * Immutable holder for the first three WeightedPoint values taken from an array.
 */
package app.core;

public final class ThreeSlots {
    public final WeightedPoint first;
    public final WeightedPoint second;
    public final WeightedPoint third;

    /**
     * The array needs at least three elements. Extra elements are ignored, and a shorter array
     * throws ArrayIndexOutOfBoundsException.
     */
    public ThreeSlots(WeightedPoint[] points) {
        this.first = points[0];
        this.second = points[1];
        this.third = points[2];
    }

    public WeightedPoint getFirst() {
        return this.first;
    }

    public WeightedPoint getSecond() {
        return this.second;
    }

    public WeightedPoint getThird() {
        return this.third;
    }
}
