package app.core;

import java.util.Map;
import java.util.Set;

public final class ArrayFrequencies {

    /**
     * Collects the distinct values among the first {@code count} entries of {@code src}
     * and quantizes the array against them.
     *
     * @param src source array of integers.
     * @param count number of elements of the source array to scan through.
     * @return the map built by {@link PaletteQuantizer#quantize}.
     */
    public static Map<Integer, Integer> frequencyMap(int[] src, int count) {
        Set<Integer> intVals = new WuQuantizer().count(src, count).frequencies.keySet();
        int[] uniqueVals = new int[intVals.size()];
        int ix = 0;
        for (int x : intVals) {
            uniqueVals[ix++] = x;
        }

        return PaletteQuantizer.quantize(src, uniqueVals, count);
    }
}
