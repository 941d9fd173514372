package app.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Finds the three finder patterns of a QR code (the nested squares in its corners), whose rows and columns
 * run dark, light, dark, light, dark in the ratio 1:1:3:1:1.
 */
public class FinderDetector {

    public static final int CENTER_QUORUM = 2;
    public static final int MIN_SKIP = 3;
    public static final int MAX_MODULES = 97;

    public final BinaryBitmapSource image;
    public final List<WeightedPoint> possibleCenters;
    public boolean hasSkipped;
    public final int[] crossCheckStateCount;
    public final ResultPointCallback resultPointCallback;

    public FinderDetector(BinaryBitmapSource image) {
        this(image, null);
    }

    public FinderDetector(BinaryBitmapSource image, ResultPointCallback resultPointCallback) {
        this.image = image;
        this.possibleCenters = new ArrayList<>();
        this.crossCheckStateCount = new int[5];
        this.resultPointCallback = resultPointCallback;
    }

    public final BinaryBitmapSource getImage() {
        return image;
    }

    public final List<WeightedPoint> getPossibleCenters() {
        return possibleCenters;
    }

    /**
     * Scans the image row by row for the finder patterns and picks the three that best make a square's corners.
     *
     * @param hints decode hints; {@link DecodeHintType#TRY_HARDER} scans every third row
     * @return the patterns: bottom left, top left, top right
     * @throws NotFoundException if three can't be found
     */
    public final ThreeSlots detect(Map<DecodeHintType, ?> hints) throws NotFoundException {
        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        int maxI = image.getHeight();
        int maxJ = image.getWidth();
        // We are looking for black/white/black/white/black modules in
        // 1:1:3:1:1 ratio; this tracks the number of such modules seen so far

        // Let's assume that the maximum version QR Code we support takes up 1/4 the height of the
        // image, and then account for the center being 3 modules in size. This gives the smallest
        // number of pixels the center could be, so skip this often. When trying harder, look for all
        // QR versions regardless of how dense they are.
        int iSkip = (3 * maxI) / (4 * MAX_MODULES);
        if (iSkip < MIN_SKIP || tryHarder) {
            iSkip = MIN_SKIP;
        }

        boolean done = false;
        int[] stateCount = new int[5];
        for (int i = iSkip - 1; i < maxI && !done; i += iSkip) {
            // Get a row of black/white values
            resetCounts(stateCount);
            int currentState = 0;
            for (int j = 0; j < maxJ; j++) {
                if (image.get(j, i)) {
                    // Black pixel
                    if ((currentState & 1) == 1) { // Counting white pixels
                        currentState++;
                    }
                    stateCount[currentState]++;
                } else { // White pixel
                    if ((currentState & 1) == 0) { // Counting black pixels
                        if (currentState == 4) { // A winner?
                            if (isPattern(stateCount)) { // Yes
                                boolean confirmed = handleCandidate(stateCount, i, j);
                                if (confirmed) {
                                    // Start examining every other line. Checking each line turned out to be too
                                    // expensive and didn't improve performance.
                                    iSkip = 2;
                                    if (hasSkipped) {
                                        done = haveMultiplyConfirmedCenters();
                                    } else {
                                        int rowSkip = findRowSkip();
                                        if (rowSkip > stateCount[2]) {
                                            // Skip rows between row of lower confirmed center
                                            // and top of presumed third confirmed center
                                            // but back up a bit to get a full chance of detecting
                                            // it, entire width of center of finder pattern

                                            // Skip by rowSkip, but back off by stateCount[2] (size of last center
                                            // of pattern we saw) to be conservative, and also back off by iSkip which
                                            // is about to be re-added
                                            i += rowSkip - stateCount[2] - iSkip;
                                            j = maxJ - 1;
                                        }
                                    }
                                } else {
                                    shiftCounts(stateCount);
                                    currentState = 3;
                                    continue;
                                }
                                // Clear state to start looking again
                                currentState = 0;
                                resetCounts(stateCount);
                            } else { // No, shift counts back by two
                                shiftCounts(stateCount);
                                currentState = 3;
                            }
                        } else {
                            stateCount[++currentState]++;
                        }
                    } else { // Counting white pixels
                        stateCount[currentState]++;
                    }
                }
            }
            if (isPattern(stateCount)) {
                boolean confirmed = handleCandidate(stateCount, i, maxJ);
                if (confirmed) {
                    iSkip = stateCount[0];
                    if (hasSkipped) {
                        // Found a third one
                        done = haveMultiplyConfirmedCenters();
                    }
                }
            }
        }

        WeightedPoint[] patternInfo = selectBestPatterns();
        Point2.sortVertices(patternInfo);

        return new ThreeSlots(patternInfo);
    }

    /**
     * Given a count of black/white/black/white/black pixels just seen and an end position,
     * figures the location of the center of this run.
     */
    public static float centerFromEnd(int[] stateCount, int end) {
        return (end - stateCount[4] - stateCount[3]) - stateCount[2] / 2.0f;
    }

    /**
     * @param stateCount count of black/white/black/white/black pixels just read
     * @return true iff the proportions of the counts is close enough to the 1/1/3/1/1 ratios
     *         used by finder patterns to be considered a match
     */
    public static boolean isPattern(int[] stateCount) {
        return matchesRatio(stateCount, 2.0f);
    }

    /**
     * @param stateCount count of black/white/black/white/black pixels just read
     * @return true iff the proportions are close enough to 1/1/3/1/1, with the looser tolerance of a diagonal
     */
    public static boolean isDiagonalPattern(int[] stateCount) {
        return matchesRatio(stateCount, 1.333f);
    }

    private static boolean matchesRatio(int[] stateCount, float varianceDivisor) {
        int totalModuleSize = 0;
        for (int i = 0; i < 5; i++) {
            int count = stateCount[i];
            if (count == 0) {
                return false;
            }
            totalModuleSize += count;
        }
        if (totalModuleSize < 7) {
            return false;
        }
        float moduleSize = totalModuleSize / 7.0f;
        float maxVariance = moduleSize / varianceDivisor;
        // Allow less than 50% variance from 1-1-3-1-1 proportions
        return
            Math.abs(moduleSize - stateCount[0]) < maxVariance &&
            Math.abs(moduleSize - stateCount[1]) < maxVariance &&
            Math.abs(3.0f * moduleSize - stateCount[2]) < 3 * maxVariance &&
            Math.abs(moduleSize - stateCount[3]) < maxVariance &&
            Math.abs(moduleSize - stateCount[4]) < maxVariance;
    }

    private int[] getCrossCheckStateCount() {
        resetCounts(crossCheckStateCount);
        return crossCheckStateCount;
    }

    public final void resetCounts(int[] counts) {
        Arrays.fill(counts, 0);
    }

    /** Drops the first two counts (one dark, one light run) and keeps counting the third light run. */
    public final void shiftCounts(int[] stateCount) {
        stateCount[0] = stateCount[2];
        stateCount[1] = stateCount[3];
        stateCount[2] = stateCount[4];
        stateCount[3] = 1;
        stateCount[4] = 0;
    }

    /**
     * After a vertical and horizontal scan finds a potential finder pattern, this method
     * "cross-cross-cross-checks" by scanning down diagonally through the center of the possible
     * finder pattern to see if the same proportion is detected.
     */
    private boolean crossCheckDiagonal(int centerI, int centerJ) {
        int[] stateCount = getCrossCheckStateCount();

        // Start counting up, left from center finding black center mass
        int i = 0;
        while (centerI >= i && centerJ >= i && image.get(centerJ - i, centerI - i)) {
            stateCount[2]++;
            i++;
        }
        if (stateCount[2] == 0) {
            return false;
        }

        // Continue up, left finding white space
        while (centerI >= i && centerJ >= i && !image.get(centerJ - i, centerI - i)) {
            stateCount[1]++;
            i++;
        }
        if (stateCount[1] == 0) {
            return false;
        }

        // Continue up, left finding black border
        while (centerI >= i && centerJ >= i && image.get(centerJ - i, centerI - i)) {
            stateCount[0]++;
            i++;
        }
        if (stateCount[0] == 0) {
            return false;
        }

        int maxI = image.getHeight();
        int maxJ = image.getWidth();

        // Now also count down, right from center
        i = 1;
        while (centerI + i < maxI && centerJ + i < maxJ && image.get(centerJ + i, centerI + i)) {
            stateCount[2]++;
            i++;
        }

        while (centerI + i < maxI && centerJ + i < maxJ && !image.get(centerJ + i, centerI + i)) {
            stateCount[3]++;
            i++;
        }
        if (stateCount[3] == 0) {
            return false;
        }

        while (centerI + i < maxI && centerJ + i < maxJ && image.get(centerJ + i, centerI + i)) {
            stateCount[4]++;
            i++;
        }
        if (stateCount[4] == 0) {
            return false;
        }

        return isDiagonalPattern(stateCount);
    }

    /**
     * After a horizontal scan finds a potential finder pattern, this method
     * "cross-checks" by scanning down vertically through the center of the possible
     * finder pattern to see if the same proportion is detected.
     *
     * @return vertical center of finder pattern, or {@link Float#NaN} if not found
     */
    private float crossCheckVertical(int startI, int centerJ, int maxCount, int originalStateCountTotal) {
        int maxI = image.getHeight();
        int[] stateCount = getCrossCheckStateCount();

        // Start counting up from center
        int i = startI;
        while (i >= 0 && image.get(centerJ, i)) {
            stateCount[2]++;
            i--;
        }
        if (i < 0) {
            return Float.NaN;
        }
        while (i >= 0 && !image.get(centerJ, i) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            i--;
        }
        // If already too many modules in this state or ran off the edge:
        if (i < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (i >= 0 && image.get(centerJ, i) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            i--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        // Now also count down from center
        i = startI + 1;
        while (i < maxI && image.get(centerJ, i)) {
            stateCount[2]++;
            i++;
        }
        if (i == maxI) {
            return Float.NaN;
        }
        while (i < maxI && !image.get(centerJ, i) && stateCount[3] < maxCount) {
            stateCount[3]++;
            i++;
        }
        if (i == maxI || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (i < maxI && image.get(centerJ, i) && stateCount[4] < maxCount) {
            stateCount[4]++;
            i++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }

        // If we found a finder-pattern-like section, but its size is more than 40% different than
        // the original, assume it's a false positive
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= 2 * originalStateCountTotal) {
            return Float.NaN;
        }

        return isPattern(stateCount) ? centerFromEnd(stateCount, i) : Float.NaN;
    }

    /**
     * Like {@link #crossCheckVertical(int, int, int, int)}, and in fact is basically identical,
     * except it reads horizontally instead of vertically. This is used to cross-cross
     * check a vertical cross check and locate the real center of the alignment pattern.
     */
    private float crossCheckHorizontal(int startJ, int centerI, int maxCount, int originalStateCountTotal) {
        int maxJ = image.getWidth();
        int[] stateCount = getCrossCheckStateCount();

        int j = startJ;
        while (j >= 0 && image.get(j, centerI)) {
            stateCount[2]++;
            j--;
        }
        if (j < 0) {
            return Float.NaN;
        }
        while (j >= 0 && !image.get(j, centerI) && stateCount[1] <= maxCount) {
            stateCount[1]++;
            j--;
        }
        if (j < 0 || stateCount[1] > maxCount) {
            return Float.NaN;
        }
        while (j >= 0 && image.get(j, centerI) && stateCount[0] <= maxCount) {
            stateCount[0]++;
            j--;
        }
        if (stateCount[0] > maxCount) {
            return Float.NaN;
        }

        j = startJ + 1;
        while (j < maxJ && image.get(j, centerI)) {
            stateCount[2]++;
            j++;
        }
        if (j == maxJ) {
            return Float.NaN;
        }
        while (j < maxJ && !image.get(j, centerI) && stateCount[3] < maxCount) {
            stateCount[3]++;
            j++;
        }
        if (j == maxJ || stateCount[3] >= maxCount) {
            return Float.NaN;
        }
        while (j < maxJ && image.get(j, centerI) && stateCount[4] < maxCount) {
            stateCount[4]++;
            j++;
        }
        if (stateCount[4] >= maxCount) {
            return Float.NaN;
        }

        // If we found a finder-pattern-like section, but its size is significantly different than
        // the original, assume it's a false positive
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        if (5 * Math.abs(stateCountTotal - originalStateCountTotal) >= originalStateCountTotal) {
            return Float.NaN;
        }

        return isPattern(stateCount) ? centerFromEnd(stateCount, j) : Float.NaN;
    }

    /**
     * Called when a horizontal scan finds a possible finder pattern: cross-checks it vertically,
     * horizontally and diagonally, and if it holds, adds it to the possible centers (or merges it with
     * the one it is close to).
     *
     * @param stateCount reading state module counts from horizontal scan
     * @param i row where finder pattern may be found
     * @param j end of possible finder pattern in row
     * @return true if a finder pattern candidate was found this time
     */
    public final boolean handleCandidate(int[] stateCount, int i, int j) {
        int stateCountTotal = stateCount[0] + stateCount[1] + stateCount[2] + stateCount[3] + stateCount[4];
        float centerJ = centerFromEnd(stateCount, j);
        float centerI = crossCheckVertical(i, (int) centerJ, stateCount[2], stateCountTotal);
        if (!Float.isNaN(centerI)) {
            // Re-cross check
            centerJ = crossCheckHorizontal((int) centerJ, (int) centerI, stateCount[2], stateCountTotal);
            if (!Float.isNaN(centerJ) && crossCheckDiagonal((int) centerI, (int) centerJ)) {
                float estimatedModuleSize = stateCountTotal / 7.0f;
                boolean found = false;
                for (int index = 0; index < possibleCenters.size(); index++) {
                    WeightedPoint center = possibleCenters.get(index);
                    // Look for about the same center and module size:
                    if (center.matches(estimatedModuleSize, centerI, centerJ)) {
                        possibleCenters.set(index, center.merge(centerI, centerJ, estimatedModuleSize));
                        found = true;
                        break;
                    }
                }
                if (!found) {
                    WeightedPoint point = new WeightedPoint(centerJ, centerI, estimatedModuleSize);
                    possibleCenters.add(point);
                    if (resultPointCallback != null) {
                        resultPointCallback.foundPossibleResultPoint(point);
                    }
                }
                return true;
            }
        }
        return false;
    }

    /**
     * @return number of rows we could safely skip during scanning, based on the first
     *         two finder patterns that have been located. In some cases their position will
     *         allow us to infer that the third pattern must lie below a certain point farther
     *         down in the image.
     */
    private int findRowSkip() {
        int max = possibleCenters.size();
        if (max <= 1) {
            return 0;
        }
        Point2 firstConfirmedCenter = null;
        for (WeightedPoint center : possibleCenters) {
            if (center.getSampleCount() >= CENTER_QUORUM) {
                if (firstConfirmedCenter == null) {
                    firstConfirmedCenter = center;
                } else {
                    // We have two confirmed centers
                    // How far down can we skip before resuming looking for the next
                    // pattern? In the worst case, only the difference between the
                    // difference in the x / y coordinates of the two centers.
                    // This is the case where you find top left last.
                    hasSkipped = true;
                    return (int) (Math.abs(firstConfirmedCenter.getX() - center.getX()) -
                        Math.abs(firstConfirmedCenter.getY() - center.getY())) / 2;
                }
            }
        }
        return 0;
    }

    /**
     * @return true iff we have found at least 3 finder patterns that have been detected
     *         at least {@link #CENTER_QUORUM} times each, and, the estimated module size of the
     *         candidates is "pretty similar"
     */
    private boolean haveMultiplyConfirmedCenters() {
        int confirmedCount = 0;
        float totalModuleSize = 0.0f;
        int max = possibleCenters.size();
        for (WeightedPoint pattern : possibleCenters) {
            if (pattern.getSampleCount() >= CENTER_QUORUM) {
                confirmedCount++;
                totalModuleSize += pattern.getTolerance();
            }
        }
        if (confirmedCount < 3) {
            return false;
        }
        // OK, we have at least 3 confirmed centers, but, it's possible that one is a "false positive"
        // and that we need to keep looking. We detect this by asking if the estimated module sizes
        // vary too much. We arbitrarily say that when the total deviation from average exceeds
        // 5% of the total module size estimates, it's too much.
        float average = totalModuleSize / max;
        float totalDeviation = 0.0f;
        for (WeightedPoint pattern : possibleCenters) {
            totalDeviation += Math.abs(pattern.getTolerance() - average);
        }
        return totalDeviation <= 0.05f * totalModuleSize;
    }

    /** Squared distance between two points. */
    private static double squaredDistance(WeightedPoint a, WeightedPoint b) {
        double x = a.getX() - b.getX();
        double y = a.getY() - b.getY();
        return x * x + y * y;
    }

    /**
     * @return the 3 best finder patterns from our list of candidates: those of about one module size
     *         that come closest to an isosceles right triangle
     * @throws NotFoundException if 3 such finder patterns do not exist
     */
    private WeightedPoint[] selectBestPatterns() throws NotFoundException {
        int startSize = possibleCenters.size();
        if (startSize < 3) {
            // Couldn't find enough finder patterns
            throw NotFoundException.getNotFoundInstance();
        }

        Collections.sort(possibleCenters, new Comparator<WeightedPoint>() {
            @Override
            public int compare(WeightedPoint center1, WeightedPoint center2) {
                return Float.compare(center1.getTolerance(), center2.getTolerance());
            }
        });

        double distortion = Double.MAX_VALUE;
        WeightedPoint[] bestPatterns = new WeightedPoint[3];

        for (int i = 0; i < possibleCenters.size() - 2; i++) {
            WeightedPoint fpi = possibleCenters.get(i);
            float minModuleSize = fpi.getTolerance();

            for (int j = i + 1; j < possibleCenters.size() - 1; j++) {
                WeightedPoint fpj = possibleCenters.get(j);
                double squares0 = squaredDistance(fpi, fpj);

                for (int k = j + 1; k < possibleCenters.size(); k++) {
                    WeightedPoint fpk = possibleCenters.get(k);
                    float maxModuleSize = fpk.getTolerance();
                    if (maxModuleSize > minModuleSize * 1.4f) {
                        // module size is not similar
                        continue;
                    }

                    double a = squares0;
                    double b = squaredDistance(fpj, fpk);
                    double c = squaredDistance(fpi, fpk);

                    // sorts ascending
                    double[] sides = {a, b, c};
                    Arrays.sort(sides);
                    a = sides[0];
                    b = sides[1];
                    c = sides[2];

                    // a^2 + b^2 = c^2 (Pythagorean theorem), and a = b (isosceles triangle).
                    // Since any right triangle satisfies the formula c^2 - b^2 - a^2 = 0,
                    // we need to check both two equal sides separately.
                    // The value of |c^2 - 2 * b^2| + |c^2 - 2 * a^2| increases as dissimilarity
                    // from isosceles right triangle.
                    double d = Math.abs(c - 2 * b) + Math.abs(c - 2 * a);
                    if (d < distortion) {
                        distortion = d;
                        bestPatterns[0] = fpi;
                        bestPatterns[1] = fpj;
                        bestPatterns[2] = fpk;
                    }
                }
            }
        }

        if (distortion == Double.MAX_VALUE) {
            throw NotFoundException.getNotFoundInstance();
        }

        return bestPatterns;
    }
}
