package app.core;

/**
 * The table of a map from int keys to int values, as {@link IntArrayIterator} walks it: {@code keys} and
 * {@code values} hold {@code capacity} slots (key 0 marks a free slot) followed by {@code extraSize} overflow
 * entries; {@code hasNullEntry} tells whether key 0 is present.
 */
public class IntStorage {
    public int[] keys;
    public int[] values;
    public int capacity;
    public int extraSize;
    public int size;
    public boolean hasNullEntry;

    public IntStorage(int capacity, int extraCapacity) {
        this.capacity = capacity;
        this.keys = new int[capacity + extraCapacity];
        this.values = new int[capacity + extraCapacity];
    }

    /** Removes the overflow entry at {@code index}: the last overflow entry takes its place. */
    public void removeExtraAt(int index) {
        extraSize--;
        int lastIndex = capacity + extraSize;
        if (index < lastIndex) {
            keys[index] = keys[lastIndex];
            values[index] = values[lastIndex];
        }
    }
}
