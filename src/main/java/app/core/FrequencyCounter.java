/*
 * Tallies how often each integer is seen and returns all the values that share the highest count.
 */
package app.core;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FrequencyCounter {
    public final Map<Integer, Integer> counts = new HashMap<>();

    public final void increment(int i) {
        Integer num = this.counts.get(Integer.valueOf(i));
        if (num == null) {
            // A value seen for the first time starts from zero, so its stored count becomes 1.
            num = (Integer) 0;
        }
        this.counts.put(Integer.valueOf(i), Integer.valueOf(num.intValue() + 1));
    }

    /**
     * Keeps a running maximum that starts at -1. A higher count clears the list, and an equal
     * count adds to it. Example: counts {3:2, 5:2, 7:1} yield 3 and 5, in HashMap iteration order.
     */
    public final int[] getMostFrequent() {
        ArrayList arrayList = new ArrayList();
        int i = -1;
        for (Map.Entry<Integer, Integer> entry : this.counts.entrySet()) {
            if (entry.getValue().intValue() > i) {
                i = entry.getValue().intValue();
                arrayList.clear();
                arrayList.add(entry.getKey());
            } else if (entry.getValue().intValue() == i) {
                arrayList.add(entry.getKey());
            }
        }
        return PatternTable.toIntArray(arrayList);
    }

    /**
     * Returns null, not zero, for a value that was never incremented.
     */
    public final Integer getCount(int i) {
        return this.counts.get(Integer.valueOf(i));
    }
}
