package app.core;

import java.util.Arrays;
import java.util.EnumMap;
import java.util.Map;

/**
 * The base of the one-dimensional barcode readers: reads rows of the image from the middle outwards, each
 * forwards and reversed, and gives each to {@link #decodeRow(int, BitRow, Map)}.
 */
public abstract class OneDReader implements PrimitiveFactory4 {

    @Override
    public DataPacket getPrimitive(BinaryBitmap image) throws NotFoundException {
        return getPrimitiveWithConfig(image, null);
    }

    @Override
    public DataPacket getPrimitiveWithConfig(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        return doDecode(image, hints);
    }

    @Override
    public void reset() {
        // do nothing
    }

    /**
     * Scans rows from the middle of the image, above and below in turn, every 32nd of the height (every 256th
     * when {@link DecodeHintType#TRY_HARDER} is given), each left to right and right to left.
     */
    public DataPacket doDecode(BinaryBitmap image, Map<DecodeHintType, ?> hints) throws NotFoundException {
        int width = image.getWidth();
        int height = image.getHeight();
        BitRow row = new BitRow(width);

        boolean tryHarder = hints != null && hints.containsKey(DecodeHintType.TRY_HARDER);
        int rowStep = Math.max(1, height >> (tryHarder ? 8 : 5));
        int maxLines;
        if (tryHarder) {
            maxLines = height; // Look at the whole image, not just the center
        } else {
            maxLines = 15; // 15 rows spaced 1/32 apart is roughly the middle half of the image
        }

        int middle = height / 2;
        for (int x = 0; x < maxLines; x++) {

            // Scanning from the middle out. Determine which row we're looking at next:
            int rowStepsAboveOrBelow = (x + 1) / 2;
            boolean isAbove = (x & 0x01) == 0; // i.e. is x even?
            int rowNumber = middle + rowStep * (isAbove ? rowStepsAboveOrBelow : -rowStepsAboveOrBelow);
            if (rowNumber < 0 || rowNumber >= height) {
                // Oops, if we run off the top or bottom, stop
                break;
            }

            // Estimate black point for this row and load it:
            try {
                row = image.getBlackRow(rowNumber, row);
            } catch (NotFoundException ignored) {
                continue;
            }

            // While we have the image data in a BitRow, it's fairly cheap to reverse it in place to
            // handle decoding upside down barcodes.
            for (int attempt = 0; attempt < 2; attempt++) {
                if (attempt == 1) { // trying again?
                    row.reverse(); // reverse the row and continue
                    // This means we will only ever draw result points *once* in the life of this method
                    // since we want to avoid drawing the wrong points after flipping the row, and,
                    // don't want to clutter with noise from every single row scan -- just the scans
                    // that start on the center line.
                    if (hints != null && hints.containsKey(DecodeHintType.NEED_RESULT_POINT_CALLBACK)) {
                        Map<DecodeHintType, Object> newHints = new EnumMap<>(DecodeHintType.class);
                        newHints.putAll(hints);
                        newHints.remove(DecodeHintType.NEED_RESULT_POINT_CALLBACK);
                        hints = newHints;
                    }
                }
                try {
                    // Look for a barcode
                    DataPacket result = decodeRow(rowNumber, row, hints);
                    // We found our barcode
                    if (attempt == 1) {
                        // But it was upside down, so note that, and mirror the points
                        Point2[] points = result.getSegments();
                        if (points != null) {
                            points[0] = new Point2(width - points[0].getX() - 1, points[0].getY());
                            points[1] = new Point2(width - points[1].getX() - 1, points[1].getY());
                        }
                    }
                    return result;
                } catch (DecodeException2 re) {
                    // continue -- just couldn't decode this row
                }
            }
        }

        throw NotFoundException.getNotFoundInstance();
    }

    /**
     * Records the size of successive runs of white and black pixels in a row, starting at a given point.
     * The values are recorded in the given array, and the number of runs recorded is equal to the size
     * of the array. If the row starts on a white pixel at the given start point, then the first count
     * recorded is the run of white pixels starting from that point; likewise it is the count of a run
     * of black pixels if the row begin on a black pixels at that point.
     *
     * @throws NotFoundException if counters cannot be filled entirely from row before running out of pixels
     */
    public static void recordPattern(BitRow row, int start, int[] counters) throws NotFoundException {
        int numCounters = counters.length;
        Arrays.fill(counters, 0, numCounters, 0);
        int end = row.getSize();
        if (start >= end) {
            throw NotFoundException.getNotFoundInstance();
        }
        boolean isWhite = !row.get(start);
        int counterPosition = 0;
        int i = start;
        while (i < end) {
            if (row.get(i) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (++counterPosition == numCounters) {
                    break;
                } else {
                    counters[counterPosition] = 1;
                    isWhite = !isWhite;
                }
            }
            i++;
        }
        // If we read fully the last section of pixels and filled up our counters -- or filled
        // the last counter but ran off the side of the image, OK. Otherwise, a problem.
        if (!(counterPosition == numCounters || (counterPosition == numCounters - 1 && i == end))) {
            throw NotFoundException.getNotFoundInstance();
        }
    }

    /**
     * Like {@link #recordPattern(BitRow, int, int[])}, but for the runs that end just before the start point.
     */
    public static void recordPatternInReverse(BitRow row, int start, int[] counters) throws NotFoundException {
        // This could be more efficient I guess
        int numTransitionsLeft = counters.length;
        boolean last = row.get(start);
        while (start > 0 && numTransitionsLeft >= 0) {
            if (row.get(--start) != last) {
                numTransitionsLeft--;
                last = !last;
            }
        }
        if (numTransitionsLeft >= 0) {
            throw NotFoundException.getNotFoundInstance();
        }
        recordPattern(row, start + 1, counters);
    }

    /**
     * Determines how closely a set of observed counts of runs of black/white values matches a given
     * target pattern. This is reported as the ratio of the total variance from the expected pattern
     * proportions across all pattern elements, to the length of the pattern.
     *
     * @param counters observed counters
     * @param pattern expected pattern
     * @param maxIndividualVariance The most any counter can differ before we give up
     * @return ratio of total variance between counters and pattern compared to total pattern size
     */
    public static float patternMatchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        int numCounters = counters.length;
        int total = 0;
        int patternLength = 0;
        for (int i = 0; i < numCounters; i++) {
            total += counters[i];
            patternLength += pattern[i];
        }
        if (total < patternLength) {
            // If we don't even have one pixel per unit of bar width, assume this is too small
            // to reliably match, so fail:
            return Float.POSITIVE_INFINITY;
        }

        float unitBarWidth = (float) total / patternLength;
        maxIndividualVariance *= unitBarWidth;

        float totalVariance = 0.0f;
        for (int x = 0; x < numCounters; x++) {
            int counter = counters[x];
            float scaledPattern = pattern[x] * unitBarWidth;
            float variance = counter > scaledPattern ? counter - scaledPattern : scaledPattern - counter;
            if (variance > maxIndividualVariance) {
                return Float.POSITIVE_INFINITY;
            }
            totalVariance += variance;
        }
        return totalVariance / total;
    }

    public static float matchVariance(int[] counters, int[] pattern, float maxIndividualVariance) {
        return patternMatchVariance(counters, pattern, maxIndividualVariance);
    }

    /**
     * Attempts to decode a one-dimensional barcode format given a single row of an image.
     *
     * @param rowNumber row number from top of the row
     * @param row the black/white pixel data of the row
     * @param hints decode hints
     * @return what the barcode in the row holds
     * @throws DecodeException2 if no barcode could be read from the row
     */
    public abstract DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints)
            throws DecodeException2;
}
