/*
 * Holds a repeat count and an array of IntPair3 items. The total length is the count multiplied by
 * the sum of each item's first value.
 */
package app.core;

public final class RepeatedSequence {
    public final int count;
    public final IntPair3[] items;

    public RepeatedSequence(int i, IntPair3... intPair3Arr) {
        this.count = i;
        this.items = intPair3Arr;
    }

    public int getCount() {
        return this.count;
    }

    public int getItemsLength() {
        int length = this.items.length;
        int i = 0;
        // The step (i2 & 1) + (i2 | 1) equals i2 + 1. For example, 4 gives 0 + 5 = 5 and 5 gives 1
        // + 5 = 6, so every item is visited once.
        for (int i2 = 0; i2 < length; i2 = (i2 & 1) + (i2 | 1)) {
            i += this.items[i2].getFirst();
        }
        return i;
    }

    public int getTotalLength() {
        // Example: a count of 3 with items whose first values are 2 and 4 gives 3 * 6 = 18.
        return this.count * getItemsLength();
    }

    public IntPair3[] getItems() {
        return this.items;
    }
}
