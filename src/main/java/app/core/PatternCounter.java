/*
 * A OneDReader base that gives each instance fixed scratch arrays, exposed through final getters,
 * plus static helpers for run-length counters. findBestMatch picks a pattern by variance,
 * incrementMax and decrementMin nudge the count whose weight is highest or lowest, and
 * isFinderPattern checks a ratio and spread test on the counters.
 */
package app.core;

public abstract class PatternCounter extends OneDReader {
    public static final float MAX_ERROR = 0.2F;
    public static final float LOW_RATIO = 0.45F;

    public final int[] getPatternCounts() {
        return patternCounts;
    }

    public final int[] getPixelCounts() {
        return pixelCounts;
    }

    public final float[] getWeights() {
        return weights;
    }

    public final float[] getScores() {
        return scores;
    }

    public final int[] getBufferA() {
        return bufferA;
    }

    public final int[] getBufferB() {
        return bufferB;
    }

    /**
     * Returns the first pattern index whose variance is under 0.2, not the lowest variance. The
     * literals repeat MAX_ERROR and LOW_RATIO, so editing those constants does not change this
     * method. With no match, the shared exception instance is thrown.
     */
    public static int findBestMatch(int[] counters, int[][] possiblePatterns) throws PatternNotFoundException {
        for(int i = 0; i < possiblePatterns.length; ++i) {
            int[] pattern = possiblePatterns[i];
            if (OneDReader.matchVariance(counters, pattern, 0.45F) < 0.2F) {
                return i;
            }
        }

        throw PatternNotFoundException.getInstance();
    }

    @Deprecated
    public static int toPatternValue(int[] counters) {
        // Returns the sum of all counters.
        return GeometryUtils.sum(counters);
    }

    /**
     * The strict > keeps the lowest index on ties: weights {0.2, 0.9, 0.9} increment counts[1].
     * weight needs at least counts.length entries, and an empty counts array fails at counts[0].
     */
    public static void incrementMax(int[] counts, float[] weight) {
        int index = 0;

        for(int i = 1; i < counts.length; ++i) {
            if (weight[i] > weight[index]) {
                index = i;
            }
        }

        ++counts[index];
    }

    /**
     * Mirror of incrementMax: the strict < sends ties to the lowest index, and that count is
     * lowered by one.
     */
    public static void decrementMin(int[] counts, float[] weight) {
        int index = 0;

        for(int i = 1; i < counts.length; ++i) {
            if (weight[i] < weight[index]) {
                index = i;
            }
        }

        --counts[index];
    }

    /**
     * Needs at least four counters. The first two must make up 0.7917–0.8929 of the first four;
     * for {10, 9, 2, 2}, 19 / 23 ≈ 0.826 passes. The float cast avoids integer division, and an
     * all-zero start gives NaN, which fails the range check.
     */
    public static boolean isFinderPattern(int[] counters) {
        int countA = counters[0] + counters[1];
        int widthA = counters[2] + countA + counters[3];

        float moduleRatio =  countA / (float) widthA;
        if (moduleRatio >= 0.7916667F && moduleRatio <= 0.89285713F) {
            int max = Integer.MIN_VALUE;
            int min = Integer.MAX_VALUE;
            int[] pa = counters;
            int length = counters.length;

            for(int index = 0; index < length; ++index) {
                int value = pa[index];
                if (value > max) {
                    max = value;
                }

                if (value < min) {
                    min = value;
                }
            }

            // The spread test uses every counter: in the example, max 10 < 10 × min 2 = 20, so it
            // passes.
            return max < 10 * min;
        } else {
            return false;
        }
    }

    public final int[] patternCounts = new int[4];

    public final int[] pixelCounts = new int[8];

    public final float[] weights = new float[4];

    public final float[] scores = new float[4];

    /**
     * Sized from pixelCounts (8 / 2 = 4), so pixelCounts must stay declared above these fields;
     * instance initialisers run in textual order.
     */
    public final int[] bufferA = new int[pixelCounts.length / 2];

    public final int[] bufferB = new int[pixelCounts.length / 2];

    public static final float HIGH_RATIO_LOWER = 0.7916667F;

    public static final float HIGH_RATIO_UPPER = 0.89285713F;
}
