/*
 * Turns eight bar-width counters into an int pattern taken from PatternTable. The static block
 * expands each table entry into eight width ratios on a 17-unit scale. decode first quantises the
 * counters into a 17-unit histogram and takes its bit form if the table contains it; otherwise it
 * picks the table entry whose ratios lie nearest in squared distance.
 */
package app.core;

public final class PatternDecoder {
    public static final float[][] PATTERNS;

    static {
        // Each entry is read from its low bit upward as eight runs of equal bits; run length over
        // 17 is stored from index 7 down, so entry bits ending in 011 put 2/17 at index 7.
        PATTERNS = new float[PatternTable.entries.length][8];

        for (int i = 0; i < PatternTable.entries.length; i++) {
            int piece = PatternTable.entries[i];
            int trailingZeros = piece & 1;
            for (int j = 0; j < 8; j++) {
                float sum = 0.0f;
                while ((piece & 1) == trailingZeros) {
                    sum += 1.0f;
                    piece >>= 1;
                }
                PATTERNS[i][8 - j - 1] = sum / 17.0f;
                trailingZeros = piece & 1;
            }

        }
    }

    public static int decode(int[] currentCounters) {
        int bits = PatternDecoder.decodeExact(PatternDecoder.buildHistogram(currentCounters));
        if (bits != -1) {
            return bits;
        }
        return PatternDecoder.decodeNearest(currentCounters);
    }

    /**
     * Samples the centre of each of 17 units, (i + 0.5) * total / 17, and counts samples per
     * counter; with total 17 and a first counter of 3, samples 0 to 2 land there, and at sample 3
     * (3.5) the walk advances.
     */
    public static int[] buildHistogram(int[] currentCounters) {
        int[] array = new int[8];
        int accumulated = 0;
        int outerCounter = 0;
        float totalSum = (float) GeometryUtils.sum(currentCounters);
        for (int i = 0; i < 17; ++i) {
            if (currentCounters[outerCounter] + accumulated <= totalSum / 34.0f + i * totalSum / 17.0f) {
                accumulated += currentCounters[outerCounter];
                outerCounter++;
            }
            ++array[outerCounter];
        }
        return array;
    }

    public static int decodeExact(int[] histogram) {
        int n = toBits(histogram);
        if (PatternTable.contains(n) == -1) {
            return -1;
        }
        return n;
    }

    /**
     * Emits histogram[i] bits per slot, ones for even slots and zeros for odd, oldest bit highest;
     * [2,1,...] starts 110.
     */
    public static int toBits(int[] histogram) {
        long bits = 0;
        for (int i = 0; i < histogram.length; ++i) {
            for (int j = 0; j < histogram[i]; ++j) {
                bits = bits << 1 | (long) ((i % 2 == 0) ? 1 : 0);
            }
        }
        return (int) bits;
    }

    /**
     * Reads counters 0 to 7, so the array needs at least eight entries; if the total is 1 or less,
     * all ratios stay 0.
     */
    public static int decodeNearest(int[] currentCounters) {
        int total = GeometryUtils.sum(currentCounters);
        float[] ratios = new float[8];
        if (total > 1) {
            for (int j = 0; j < 8; ++j) {
                float result = (float) currentCounters[j] / (float) total;
                ratios[j] = result;
            }
        }
        float res = Float.MAX_VALUE;
        int winner = -1;
        for (int i = 0; i < PATTERNS.length; i++) {
            float[] pattern = PATTERNS[i];
            float testResult = 0.0f;
            for (int j = 0; j < 8; j++) {
                float d = pattern[j] - ratios[j];
                testResult += d * d;
                // Stops summing once this entry can no longer beat the best so far.
                if (testResult >= res) {
                    break;
                }
            }
            // Strict less-than keeps the earlier entry on ties; winner stays -1 only when the
            // table is empty.
            if (testResult < res) {
                res = testResult;
                winner = PatternTable.entries[i];
            }
        }
        return winner;
    }
}
