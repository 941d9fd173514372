/*
 * Reduces a pixel array to representative colors with weighted k-means. Each distinct pixel is
 * counted and turned into a vector by DefaultColorSpaceModel, then given a cluster at random from
 * a fixed-seed Random. Up to 10 rounds reassign points to closer centroids and recompute
 * count-weighted means. The result maps each non-empty cluster's centroid, converted back to a
 * color, to the number of input pixels in it. An empty pixel array yields an empty map.
 */
package app.core;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Random;

public final class PaletteQuantizer {
    /**
     * Same values as the literals quantize uses: 3.0 is the minimum gain in root distance needed
     * to move a point, and 10 caps the rounds.
     */
    public static final double MAX_DISTANCE = 3.0d;
    public static final int MAX_ITERATIONS = 10;

    public static Map<Integer, Integer> quantize(int[] pixels, int[] seeds, int maxColors) {
        // A fixed seed makes the random initial assignment, and therefore the output, repeatable
        // for the same input.
        Random random = new Random(272008L);
        // LinkedHashMap keeps first-seen order, which matches the order of points and
        // distinctPixels.
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        double[][] points = new double[pixels.length][];
        int[] distinctPixels = new int[pixels.length];
        ColorSpaceModel colorSpace = new DefaultColorSpaceModel();
        int distinctCount = 0;
        // Counts occurrences per distinct color; for example pixels [A, B, A] give distinct A and
        // B with counts 2 and 1.
        for (int pixel : pixels) {
            Integer count = counts.get(Integer.valueOf(pixel));
            if (count == null) {
                points[distinctCount] = colorSpace.createVector(pixel);
                distinctPixels[distinctCount] = pixel;
                distinctCount++;
                counts.put(Integer.valueOf(pixel), 1);
            } else {
                counts.put(Integer.valueOf(pixel), count.intValue() + 1);
            }
        }
        int[] pixelCounts = new int[distinctCount];
        for (int i = 0; i < distinctCount; i++) {
            pixelCounts[i] = counts.get(distinctPixels[i]).intValue();
        }
        // Cluster count is min(maxColors, distinct colors), further capped by seeds.length when
        // seeds are given; for example maxColors 16, 5 distinct colors and 3 seeds give 3.
        int clusterCount = Math.min(maxColors, distinctCount);
        if (seeds.length != 0) {
            clusterCount = Math.min(clusterCount, seeds.length);
        }
        double[][] centroids = new double[clusterCount][];
        int seeded = 0;
        // Seeds become the initial centroids in their given order.
        for (int i = 0; i < Math.min(seeds.length, clusterCount); i++) {
            centroids[i] = colorSpace.createVector(seeds[i]);
            seeded++;
        }
        int additional = clusterCount - seeded;
        if (additional > 0) {
            for (int i = 0; i < additional; i++) {
            }
        }
        // Each distinct color starts in a random cluster in [0, clusterCount).
        int[] clusterIndices = new int[distinctCount];
        for (int i = 0; i < distinctCount; i++) {
            clusterIndices[i] = random.nextInt(clusterCount);
        }
        int[][] indexMatrix = new int[clusterCount][];
        for (int i = 0; i < clusterCount; i++) {
            indexMatrix[i] = new int[clusterCount];
        }
        // Per cluster, a row of ScoredItem pairs holding the value to every other centroid and
        // that centroid's index, sorted by ScoredItem's own ordering.
        ScoredItem[][] distanceMatrix = new ScoredItem[clusterCount][];
        for (int i = 0; i < clusterCount; i++) {
            distanceMatrix[i] = new ScoredItem[clusterCount];
            for (int j = 0; j < clusterCount; j++) {
                distanceMatrix[i][j] = new ScoredItem();
            }
        }
        double[] componentASums = new double[clusterCount];
        double[] componentBSums = new double[clusterCount];
        double[] componentCSums = new double[clusterCount];
        int[] clusterPixelCounts = new int[clusterCount];
        int iteration = 0;
        while (true) {
            if (iteration >= 10) {
                break;
            }
            // Each pair's value is written into both rows, so each row's entries for later
            // centroids are filled just before the row is sorted.
            for (int i = 0; i < clusterCount; i++) {
                for (int j = i + 1; j < clusterCount; j++) {
                    double distance = colorSpace.dotProduct(centroids[i], centroids[j]);
                    distanceMatrix[j][i].real = distance;
                    distanceMatrix[j][i].index = i;
                    distanceMatrix[i][j].real = distance;
                    distanceMatrix[i][j].index = j;
                }
                Arrays.sort(distanceMatrix[i]);
                for (int j = 0; j < clusterCount; j++) {
                    indexMatrix[i][j] = distanceMatrix[i][j].index;
                }
            }
            int pointsMoved = 0;
            for (int i = 0; i < distinctCount; i++) {
                double[] point = points[i];
                int previousCluster = clusterIndices[i];
                double previousDistance = colorSpace.dotProduct(point, centroids[previousCluster]);
                double minimumDistance = previousDistance;
                int newCluster = -1;
                // Values are used as squared distances (square roots are taken below). If a
                // centroid's value from the current centroid is at least 4 times the point's
                // value, it is at least twice as far, so it cannot be closer. For example, a point
                // at value 25 (root 5) skips a centroid at value 100 (root 10).
                for (int j = 0; j < clusterCount; j++) {
                    // Skip clusters that are too far from the current one to be closer to the point
                    if (!(distanceMatrix[previousCluster][j].real >= 4.0d * previousDistance)) {
                        double distance = colorSpace.dotProduct(point, centroids[j]);
                        if (distance < minimumDistance) {
                            newCluster = j;
                            minimumDistance = distance;
                        }
                    }
                }
                // A point moves only when a closer cluster was found and the root distance drops
                // by more than 3.0; for example 10 to 6.5 moves, while 10 to 7.5 stays.
                if (newCluster != -1 && Math.abs(Math.sqrt(minimumDistance) - Math.sqrt(previousDistance)) > 3.0d) {
                    pointsMoved++;
                    clusterIndices[i] = newCluster;
                }
            }
            // Stops early when nothing moved, except in the first round, so centroids are
            // recomputed from the random assignment at least once.
            if (pointsMoved == 0 && iteration != 0) {
                break;
            }
            Arrays.fill(componentASums, 0.0d);
            Arrays.fill(componentBSums, 0.0d);
            Arrays.fill(componentCSums, 0.0d);
            Arrays.fill(clusterPixelCounts, 0);
            // Sums and counts are weighted by pixel frequency, so a color seen 5 times pulls its
            // centroid 5 times as hard.
            for (int i = 0; i < distinctCount; i++) {
                int cluster = clusterIndices[i];
                double[] point = points[i];
                int weight = pixelCounts[i];
                clusterPixelCounts[cluster] = clusterPixelCounts[cluster] + weight;
                componentASums[cluster] = componentASums[cluster] + (point[0] * weight);
                componentBSums[cluster] = componentBSums[cluster] + (weight * point[1]);
                componentCSums[cluster] = componentCSums[cluster] + (weight * point[2]);
            }
            for (int i = 0; i < clusterCount; i++) {
                // An empty cluster's centroid is reset to the origin; its zero count later keeps
                // it out of the result.
                if (clusterPixelCounts[i] == 0) {
                    centroids[i] = new double[]{0.0d, 0.0d, 0.0d};
                } else {
                    double sumA = componentASums[i];
                    double count = clusterPixelCounts[i];
                    double meanB = componentBSums[i] / count;
                    double meanC = componentCSums[i] / count;
                    centroids[i][0] = sumA / count;
                    centroids[i][1] = meanB;
                    centroids[i][2] = meanC;
                }
            }
            iteration++;
        }
        Map<Integer, Integer> result = new LinkedHashMap<>();
        // Counts come from the last recomputation. If two clusters convert to the same color, only
        // the first cluster's count is kept.
        for (int i = 0; i < clusterCount; i++) {
            int weight = clusterPixelCounts[i];
            if (weight != 0) {
                int color = colorSpace.length(centroids[i]);
                if (!result.containsKey(Integer.valueOf(color))) {
                    result.put(Integer.valueOf(color), weight);
                }
            }
        }
        return result;
    }
}
