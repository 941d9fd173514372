/*
 * Allocates an Object table of two slots per capacity unit (default 4 gives 8), with an entry
 * count and a change flag.
 */
package app.core;

public final class ArrayMap2<K, V> {
    public boolean modified;
    public Object[] table;
    public int size;

    public ArrayMap2() {
        this(4);
    }

    public ArrayMap2(int initialCapacity) {
        this.table = new Object[(initialCapacity * 2)];
        this.size = 0;
        this.modified = false;
    }
}
