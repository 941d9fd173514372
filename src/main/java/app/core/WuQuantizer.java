package app.core;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Wu's colour quantizer: splits the RGB cube of an image's colours into boxes of least variance and gives one colour
 * per box. {@link ArrayFrequencies} seeds {@link PaletteQuantizer} with its colours.
 */
public final class WuQuantizer {
    public static final int INDEX_BITS = 5;
    public static final int INDEX_COUNT = 33;
    public static final int TOTAL_SIZE = 35937;

    private static final int RED = 0;
    private static final int GREEN = 1;
    private static final int BLUE = 2;

    /** The colours found, each mapped to 0 (the boxes say nothing of how many pixels each stands for). */
    public Map<Integer, Integer> frequencies;

    public int[] weights;
    public int[] momentsR;
    public int[] momentsG;
    public int[] momentsB;
    public double[] moments;
    public Box[] cubes;

    /** Finds up to {@code maxColors} colours among the opaque ones of {@code pixels}. */
    public WuQuantizer count(int[] pixels, int maxColors) {
        Map<Integer, Integer> counts = new LinkedHashMap<>();
        for (int pixel : pixels) {
            if ((pixel >>> 24) < 255) {
                continue;
            }
            Integer count = counts.get(pixel);
            counts.put(pixel, count == null ? 1 : count + 1);
        }
        constructHistogram(counts);
        createMoments();
        int colorCount = createBoxes(maxColors);
        frequencies = new LinkedHashMap<>();
        for (int color : createResult(colorCount)) {
            frequencies.put(color, 0);
        }
        return this;
    }

    static int getIndex(int r, int g, int b) {
        return (r << (INDEX_BITS * 2)) + (r << (INDEX_BITS + 1)) + r + (g << INDEX_BITS) + g + b;
    }

    private void constructHistogram(Map<Integer, Integer> pixels) {
        weights = new int[TOTAL_SIZE];
        momentsR = new int[TOTAL_SIZE];
        momentsG = new int[TOTAL_SIZE];
        momentsB = new int[TOTAL_SIZE];
        moments = new double[TOTAL_SIZE];
        int bitsToRemove = 8 - INDEX_BITS;
        for (Map.Entry<Integer, Integer> pair : pixels.entrySet()) {
            int pixel = pair.getKey();
            int count = pair.getValue();
            int red = (pixel >> 16) & 0xff;
            int green = (pixel >> 8) & 0xff;
            int blue = pixel & 0xff;
            int index = getIndex((red >> bitsToRemove) + 1, (green >> bitsToRemove) + 1, (blue >> bitsToRemove) + 1);
            weights[index] += count;
            momentsR[index] += red * count;
            momentsG[index] += green * count;
            momentsB[index] += blue * count;
            moments[index] += count * ((double) red * red + (double) green * green + (double) blue * blue);
        }
    }

    private void createMoments() {
        for (int r = 1; r < INDEX_COUNT; ++r) {
            int[] area = new int[INDEX_COUNT];
            int[] areaR = new int[INDEX_COUNT];
            int[] areaG = new int[INDEX_COUNT];
            int[] areaB = new int[INDEX_COUNT];
            double[] area2 = new double[INDEX_COUNT];
            for (int g = 1; g < INDEX_COUNT; ++g) {
                int line = 0;
                int lineR = 0;
                int lineG = 0;
                int lineB = 0;
                double line2 = 0.0;
                for (int b = 1; b < INDEX_COUNT; ++b) {
                    int index = getIndex(r, g, b);
                    line += weights[index];
                    lineR += momentsR[index];
                    lineG += momentsG[index];
                    lineB += momentsB[index];
                    line2 += moments[index];

                    area[b] += line;
                    areaR[b] += lineR;
                    areaG[b] += lineG;
                    areaB[b] += lineB;
                    area2[b] += line2;

                    int previousIndex = getIndex(r - 1, g, b);
                    weights[index] = weights[previousIndex] + area[b];
                    momentsR[index] = momentsR[previousIndex] + areaR[b];
                    momentsG[index] = momentsG[previousIndex] + areaG[b];
                    momentsB[index] = momentsB[previousIndex] + areaB[b];
                    moments[index] = moments[previousIndex] + area2[b];
                }
            }
        }
    }

    private int createBoxes(int maxColorCount) {
        cubes = new Box[maxColorCount];
        for (int i = 0; i < maxColorCount; i++) {
            cubes[i] = new Box();
        }
        double[] volumeVariance = new double[maxColorCount];
        Box firstBox = cubes[0];
        firstBox.r1 = INDEX_COUNT - 1;
        firstBox.g1 = INDEX_COUNT - 1;
        firstBox.b1 = INDEX_COUNT - 1;

        int generatedColorCount = maxColorCount;
        int next = 0;
        for (int i = 1; i < maxColorCount; i++) {
            if (cut(cubes[next], cubes[i])) {
                volumeVariance[next] = cubes[next].vol > 1 ? variance(cubes[next]) : 0.0;
                volumeVariance[i] = cubes[i].vol > 1 ? variance(cubes[i]) : 0.0;
            } else {
                volumeVariance[next] = 0.0;
                i--;
            }

            next = 0;
            double temp = volumeVariance[0];
            for (int j = 1; j <= i; j++) {
                if (volumeVariance[j] > temp) {
                    temp = volumeVariance[j];
                    next = j;
                }
            }
            if (temp <= 0.0) {
                generatedColorCount = i + 1;
                break;
            }
        }
        return generatedColorCount;
    }

    private List<Integer> createResult(int colorCount) {
        List<Integer> colors = new ArrayList<>();
        for (int i = 0; i < colorCount; ++i) {
            Box cube = cubes[i];
            int weight = volume(cube, weights);
            if (weight > 0) {
                int r = volume(cube, momentsR) / weight;
                int g = volume(cube, momentsG) / weight;
                int b = volume(cube, momentsB) / weight;
                colors.add(0xff000000 | ((r & 0xff) << 16) | ((g & 0xff) << 8) | (b & 0xff));
            }
        }
        return colors;
    }

    private double variance(Box cube) {
        int dr = volume(cube, momentsR);
        int dg = volume(cube, momentsG);
        int db = volume(cube, momentsB);
        double xx = moments[getIndex(cube.r1, cube.g1, cube.b1)]
                - moments[getIndex(cube.r1, cube.g1, cube.b0)]
                - moments[getIndex(cube.r1, cube.g0, cube.b1)]
                + moments[getIndex(cube.r1, cube.g0, cube.b0)]
                - moments[getIndex(cube.r0, cube.g1, cube.b1)]
                + moments[getIndex(cube.r0, cube.g1, cube.b0)]
                + moments[getIndex(cube.r0, cube.g0, cube.b1)]
                - moments[getIndex(cube.r0, cube.g0, cube.b0)];
        double hypotenuse = (double) dr * dr + (double) dg * dg + (double) db * db;
        int volume = volume(cube, weights);
        return xx - hypotenuse / volume;
    }

    private boolean cut(Box one, Box two) {
        int wholeR = volume(one, momentsR);
        int wholeG = volume(one, momentsG);
        int wholeB = volume(one, momentsB);
        int wholeW = volume(one, weights);

        double[] maxR = maximize(one, RED, one.r0 + 1, one.r1, wholeR, wholeG, wholeB, wholeW);
        double[] maxG = maximize(one, GREEN, one.g0 + 1, one.g1, wholeR, wholeG, wholeB, wholeW);
        double[] maxB = maximize(one, BLUE, one.b0 + 1, one.b1, wholeR, wholeG, wholeB, wholeW);
        int direction;
        if (maxR[1] >= maxG[1] && maxR[1] >= maxB[1]) {
            if (maxR[0] < 0) {
                return false;
            }
            direction = RED;
        } else if (maxG[1] >= maxR[1] && maxG[1] >= maxB[1]) {
            direction = GREEN;
        } else {
            direction = BLUE;
        }

        two.r1 = one.r1;
        two.g1 = one.g1;
        two.b1 = one.b1;
        switch (direction) {
            case RED:
                one.r1 = (int) maxR[0];
                two.r0 = one.r1;
                two.g0 = one.g0;
                two.b0 = one.b0;
                break;
            case GREEN:
                one.g1 = (int) maxG[0];
                two.r0 = one.r0;
                two.g0 = one.g1;
                two.b0 = one.b0;
                break;
            default:
                one.b1 = (int) maxB[0];
                two.r0 = one.r0;
                two.g0 = one.g0;
                two.b0 = one.b1;
                break;
        }
        one.vol = (one.r1 - one.r0) * (one.g1 - one.g0) * (one.b1 - one.b0);
        two.vol = (two.r1 - two.r0) * (two.g1 - two.g0) * (two.b1 - two.b0);
        return true;
    }

    /** Returns {cut position (-1 when none), its score}. */
    private double[] maximize(Box cube, int direction, int first, int last,
                              int wholeR, int wholeG, int wholeB, int wholeW) {
        int bottomR = bottom(cube, direction, momentsR);
        int bottomG = bottom(cube, direction, momentsG);
        int bottomB = bottom(cube, direction, momentsB);
        int bottomW = bottom(cube, direction, weights);

        double max = 0.0;
        int cut = -1;
        for (int i = first; i < last; i++) {
            int halfR = bottomR + top(cube, direction, i, momentsR);
            int halfG = bottomG + top(cube, direction, i, momentsG);
            int halfB = bottomB + top(cube, direction, i, momentsB);
            int halfW = bottomW + top(cube, direction, i, weights);
            if (halfW == 0) {
                continue;
            }
            double temp = ((double) halfR * halfR + (double) halfG * halfG + (double) halfB * halfB) / halfW;

            halfR = wholeR - halfR;
            halfG = wholeG - halfG;
            halfB = wholeB - halfB;
            halfW = wholeW - halfW;
            if (halfW == 0) {
                continue;
            }
            temp += ((double) halfR * halfR + (double) halfG * halfG + (double) halfB * halfB) / halfW;
            if (temp > max) {
                max = temp;
                cut = i;
            }
        }
        return new double[]{cut, max};
    }

    private static int volume(Box cube, int[] moment) {
        return moment[getIndex(cube.r1, cube.g1, cube.b1)]
                - moment[getIndex(cube.r1, cube.g1, cube.b0)]
                - moment[getIndex(cube.r1, cube.g0, cube.b1)]
                + moment[getIndex(cube.r1, cube.g0, cube.b0)]
                - moment[getIndex(cube.r0, cube.g1, cube.b1)]
                + moment[getIndex(cube.r0, cube.g1, cube.b0)]
                + moment[getIndex(cube.r0, cube.g0, cube.b1)]
                - moment[getIndex(cube.r0, cube.g0, cube.b0)];
    }

    private static int bottom(Box cube, int direction, int[] moment) {
        switch (direction) {
            case RED:
                return -moment[getIndex(cube.r0, cube.g1, cube.b1)]
                        + moment[getIndex(cube.r0, cube.g1, cube.b0)]
                        + moment[getIndex(cube.r0, cube.g0, cube.b1)]
                        - moment[getIndex(cube.r0, cube.g0, cube.b0)];
            case GREEN:
                return -moment[getIndex(cube.r1, cube.g0, cube.b1)]
                        + moment[getIndex(cube.r1, cube.g0, cube.b0)]
                        + moment[getIndex(cube.r0, cube.g0, cube.b1)]
                        - moment[getIndex(cube.r0, cube.g0, cube.b0)];
            default:
                return -moment[getIndex(cube.r1, cube.g1, cube.b0)]
                        + moment[getIndex(cube.r1, cube.g0, cube.b0)]
                        + moment[getIndex(cube.r0, cube.g1, cube.b0)]
                        - moment[getIndex(cube.r0, cube.g0, cube.b0)];
        }
    }

    private static int top(Box cube, int direction, int position, int[] moment) {
        switch (direction) {
            case RED:
                return moment[getIndex(position, cube.g1, cube.b1)]
                        - moment[getIndex(position, cube.g1, cube.b0)]
                        - moment[getIndex(position, cube.g0, cube.b1)]
                        + moment[getIndex(position, cube.g0, cube.b0)];
            case GREEN:
                return moment[getIndex(cube.r1, position, cube.b1)]
                        - moment[getIndex(cube.r1, position, cube.b0)]
                        - moment[getIndex(cube.r0, position, cube.b1)]
                        + moment[getIndex(cube.r0, position, cube.b0)];
            default:
                return moment[getIndex(cube.r1, cube.g1, position)]
                        - moment[getIndex(cube.r1, cube.g0, position)]
                        - moment[getIndex(cube.r0, cube.g1, position)]
                        + moment[getIndex(cube.r0, cube.g0, position)];
        }
    }

    /** A box of the RGB cube, between its low (exclusive) and high (inclusive) corners. */
    public static final class Box {
        public int r0;
        public int r1;
        public int g0;
        public int g1;
        public int b0;
        public int b1;
        public int vol;
    }
}
