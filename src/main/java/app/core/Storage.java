package app.core;

/**
 * The table of a map from int keys to objects, as its iterators ({@link ElementIterator2}, {@link EntryIterator})
 * walk it: {@code keys} and {@code values} hold {@code capacity} slots (key 0 marks a free slot) followed by
 * {@code extraSize} overflow entries; the value of key 0 is kept apart in {@code nullEntry}.
 */
public class Storage<V> {
    public int[] keys;
    public V[] values;
    public int capacity;
    public int extraSize;
    public int size;
    public boolean hasNullEntry;
    public V nullEntry;

    @SuppressWarnings("unchecked")
    public Storage(int capacity, int extraCapacity) {
        this.capacity = capacity;
        this.keys = new int[capacity + extraCapacity];
        this.values = (V[]) new Object[capacity + extraCapacity];
    }

    /** Removes the overflow entry at {@code index}: the last overflow entry takes its place. */
    public void removeExtraAt(int index) {
        extraSize--;
        int lastIndex = capacity + extraSize;
        if (index < lastIndex) {
            keys[index] = keys[lastIndex];
            values[index] = values[lastIndex];
            values[lastIndex] = null;
        } else {
            values[index] = null;
        }
    }
}
