/*
 * Iterates a SmallSortedMap2's entries in two phases: first the array-backed entries by index,
 * then the overflow map's entries through a lazily created iterator. index holds the last array
 * position returned and starts at -1. nextCalled allows exactly one remove per next. remove
 * deletes from whichever phase produced the last entry.
 */
package app.core;

import java.util.Iterator;

public final class MapEntryIterator implements Iterator {
    public Iterator entryIterator;
    public boolean nextCalled;
    public final SmallSortedMap2 map;
    public int index;

    public MapEntryIterator(SmallSortedMap2 map) {
        this.map = map;
        this.index = -1;
    }

    public MapEntryIterator(SmallSortedMap2 map, UnmodifiableExtensionSet component2) {
        this(map);
    }

    /**
     * The iterator is created on first need, so iteration that stays within the array entries
     * never touches the overflow entry set.
     */
    private final Iterator getEntryIterator() {
        if (this.entryIterator == null) {
            this.entryIterator = SmallSortedMap2.getOverflowMap(this.map).entrySet().iterator();
        }
        return this.entryIterator;
    }

    @Override // java.util.Iterator
    public final boolean hasNext() {
        // Emptiness of the overflow map is checked first, so an empty overflow map never causes
        // the lazy iterator to be created.
        if (this.index + 1 < SmallSortedMap2.getArrayEntries(this.map).size() || (!SmallSortedMap2.getOverflowMap(this.map).isEmpty() && getEntryIterator().hasNext())) {
            return true;
        }
        return false;
    }

    @Override // java.util.Iterator
    public final Object next() {
        this.nextCalled = true;
        // index keeps growing past the array size during the overflow phase; only its comparison
        // with the array size selects the phase.
        int i = this.index + 1;
        this.index = i;
        if (i < SmallSortedMap2.getArrayEntries(this.map).size()) {
            return SmallSortedMap2.getArrayEntries(this.map).get(this.index);
        }
        return getEntryIterator().next();
    }

    @Override // java.util.Iterator
    public final void remove() {
        if (this.nextCalled) {
            this.nextCalled = false;
            // Runs the map's mutability check before any entry is removed.
            SmallSortedMap2.checkMutableForStatic(this.map);
            if (this.index < SmallSortedMap2.getArrayEntries(this.map).size()) {
                SmallSortedMap2 component1 = this.map;
                int i = this.index;
                // Removing array slot i shifts later entries down by one, so index is set to i -
                // 1; for example, after removing slot 2, index is 1 and the next call reads slot 2
                // again, which now holds the following entry.
                this.index = i - 1;
                SmallSortedMap2.removeArrayEntry(component1, i);
                return;
            }
            getEntryIterator().remove();
            return;
        }
        // Decodes the exception message.
        short seed = (short) (SeedProvider.seed() ^ 0xffffa20d);
        short step = (short) (SeedProvider.seed() ^ 0xffffdea3);
        int[] codes = new int["".length()];
        StringScanner scanner = new StringScanner("");
        int i = 0;
        while (scanner.hasMore()) {
            int codePoint = scanner.next();
            CharMapper mapper = CharMapper.forChar(codePoint);
            int code = mapper.toCode(codePoint);
            short[] table = ShiftTable.VALUES;
            // Each character code is reduced by a table value chosen by position, XORed with the
            // position times step plus seed.
            codes[i] = mapper.fromCode(code - (table[i % table.length] ^ i * step + seed));
            i++;
        }
        String message = new String(codes, 0, i);
        throw new IllegalStateException(message);
    }
}
