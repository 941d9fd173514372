package app.core;

import java.util.Arrays;
import java.util.Collection;

/**
 * The bar-space patterns of the PDF417 symbols (8 runs over 17 modules, as bits), sorted. The table is empty
 * here, like the pattern tables of the other formats in this code.
 */
public final class PatternTable {
    public static final int[] entries = {};

    private PatternTable() {
    }

    /** The index of the pattern in the table, or -1 when it is not a symbol's. */
    public static int contains(int symbol) {
        int i = Arrays.binarySearch(entries, symbol & 0x3FFFF);
        return i < 0 ? -1 : i;
    }

    /** The numbers of the collection, in its order. */
    public static int[] toIntArray(Collection<Integer> values) {
        int[] result = new int[values.size()];
        int i = 0;
        for (Integer value : values) {
            result[i++] = value;
        }
        return result;
    }
}
