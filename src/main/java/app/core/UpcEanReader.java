/*
 * Provides shared decoding for UPC/EAN barcodes on one BitRow. decodeRow finds a start guard that
 * has a quiet zone before it. decodeRowWithStart then has the subclass's decodeMiddle read the
 * digits, finds the end guard, checks the quiet zone after it, the digit count and the check
 * digit, and then adds an optional extension and a country. Guards and digits are matched by
 * comparing run-length counters with width patterns through patternMatchVariance. Every call on
 * one instance reuses decodeRowBuffer, so concurrent decodes on the same instance would share it.
 */
package app.core;

import java.util.Map;

public abstract class UpcEanReader extends OneDReader {

    /**
     * Three equal-width runs, bar, space, bar; decodeEnd also uses this pattern to find the end
     * guard.
     */
    public static final int[] START_PATTERN = {1, 1, 1};
    public static final int[] MIDDLE_PATTERN = {1, 1, 1, 1, 1};
    public static final int[] END_PATTERN = {1, 1, 1, 1, 1, 1};

    // Threshold average pattern variance
    public static final float MAX_AVG_VARIANCE = 0.48f;
    // Threshold pattern variance
    public static final float MAX_INDIVIDUAL_VARIANCE = 0.7f;

    /**
     * Run widths for the ten digits, where the index is the digit; each entry sums to 7 modules,
     * for example 3+2+1+1.
     */
    public static final int[][] L_AND_G_PATTERNS;

    public static final int[][] L_AND_G_PATTERNS_REVERSED;

    static {
        L_AND_G_PATTERNS = new int[][]{
            {3, 2, 1, 1}, {2, 2, 2, 1}, {2, 1, 2, 2}, {1, 4, 1, 1}, {1, 1, 3, 2},
            {1, 2, 3, 1}, {1, 1, 1, 4}, {1, 3, 1, 2}, {1, 2, 1, 3}, {3, 1, 1, 2}
        };

        // Append reversed copies of the L patterns
        L_AND_G_PATTERNS_REVERSED = new int[20][];
        // This copies array references into slots 0 to 9. Slot i+10 holds digit i's widths
        // reversed, for example {3,2,1,1} at index 0 becomes {1,1,2,3} at index 10, so a match
        // index minus 10 gives the digit.
        System.arraycopy(L_AND_G_PATTERNS, 0, L_AND_G_PATTERNS_REVERSED, 0, 10);
        for (var i = 10; i < 20; i++) {
            var widths = L_AND_G_PATTERNS[i - 10];
            var reversedWidths = new int[widths.length];
            for (var j = 0; j < widths.length; j++) {
                reversedWidths[j] = widths[widths.length - j - 1];
            }
            L_AND_G_PATTERNS_REVERSED[i] = reversedWidths;
        }
    }

    /**
     * Reused for each row; decodeRowWithStart empties it before decoding.
     */
    public final StringBuilder decodeRowBuffer = new StringBuilder(20);
    public final PrimitiveFactory2 extensionReader = new PrimitiveFactory2();
    public final CountryCodeReader countryReader = new CountryCodeReader();

    /**
     * Find the start guard pattern.
     *
     * @param row row of black/white values to search
     * @return array, containing the start of the pattern, and the end of the start pattern
     * @throws NotFoundException if start pattern could not be found
     */
    public static int[] findStartGuard(BitRow row) throws NotFoundException {
        var foundStart = false;
        int[] startRange = null;
        var nextStart = 0;
        while (!foundStart) {
            var counters = new int[START_PATTERN.length];
            // Each attempt starts searching where the previous candidate ended. If no candidate is
            // left, findGuardPatternCore throws NotFoundException, and that is the only way out of
            // the loop other than success.
            startRange = findGuardPatternCore(row, nextStart, false, START_PATTERN, counters);
            var start = startRange[0];
            nextStart = startRange[1];
            // Make sure there is a quiet zone at least as big as the start
            // pattern before the barcode.
            var quietStart = start - (nextStart - start);
            // The quiet zone must be as wide as the guard. For a guard from 10 to 13, the range 7
            // to 10 must satisfy row.isRange(7, 10, false). A guard closer to the row start than
            // its own width is skipped without that check.
            if (quietStart >= 0) {
                foundStart = row.isRange(quietStart, start, false);
            }
        }
        return startRange;
    }

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row,
            Map<DecodeHintType, ?> hints)
            throws NotFoundException, PreallocatedException, ChecksumException {
        // A row with no acceptable start guard throws before any digits are decoded.
        return decodeRowWithStart(rowNumber, row, findStartGuard(row), hints);
    }

    public DataPacket decodeRowWithStart(int rowNumber, BitRow row, int[] startGuardRange,
            Map<DecodeHintType, ?> hints)
            throws NotFoundException, PreallocatedException, ChecksumException {
        // Null hints mean no result-point callbacks and no restriction on extension length.
        ResultPointCallback resultPointCallback = hints == null ? null
                : (ResultPointCallback) hints.get(DecodeHintType.NEED_RESULT_POINT_CALLBACK);

        if (null != resultPointCallback) {
            // Reports the guard's midpoint as x and the row number as y; for example, the range 10
            // to 13 gives 11.5.
            float center = (startGuardRange[0] + startGuardRange[1]) / 2.0f;
            resultPointCallback.foundPossibleResultPoint(new Point2(center, rowNumber));
        }
        var resultString = decodeRowBuffer;
        resultString.setLength(0);
        // Returns the offset where the end-guard search starts.
        int endStart = decodeMiddle(row, startGuardRange, resultString);

        if (null != resultPointCallback) {
            resultPointCallback.foundPossibleResultPoint(
                    new Point2(endStart, rowNumber));
        }
        var endRange = decodeEnd(row, endStart);

        if (null != resultPointCallback) {
            float center = (endRange[0] + endRange[1]) / 2.0f;
            resultPointCallback.foundPossibleResultPoint(new Point2(center, rowNumber));
        }
        // Make sure there is a quiet zone at least as big as the end pattern after the barcode.
        var end = endRange[1];
        // A guard from 97 to 100 needs the range 100 to 103 unset, and 103 must be less than the
        // row size; otherwise the result is NotFoundException.
        var quietEnd = end + (end - endRange[0]);
        if (quietEnd >= row.getSize() || !row.isRange(end, quietEnd, false)) {
            throw NotFoundException.create();
        }
        var allCode = resultString.toString();
        // A result shorter than 8 digits is rejected before its check digit is tested.
        if (allCode.length() < 8) {
            throw ChecksumException.create();
        }
        if (!checkChecksum(allCode)) {
            throw PreallocatedException.create();
        }
        // The two result points are the centers of the start guard and the end guard.
        float startX = (startGuardRange[1] + startGuardRange[0]) / 2.0f;
        float endX = (endRange[1] + endRange[0]) / 2.0f;
        var format = getBarcodeFormat();
        var decodeResult = new DataPacket(allCode, null, new Point2[]{
                new Point2(startX, rowNumber),
                new Point2(endX, rowNumber)},
                format);

        int extensionLength = 0;

        // The extension is optional: a DecodeException2 from the extension reader leaves no
        // extension metadata and keeps extensionLength at 0.
        try {
            var extensionResult =
                    extensionReader.newPrimitive(rowNumber, row, endRange[1]);
            decodeResult.putExtra(ResultMetadataType.UPC_EAN_EXTENSION,
                    extensionResult.getLabel());
            decodeResult.putAllExtras(extensionResult.getExtras());
            decodeResult.appendSegments(extensionResult.getSegments());
            extensionLength = extensionResult.getLabel().length();
        } catch (DecodeException2 ignored) {
        }

        var allowedExtensions =
                hints == null ? null : (int[]) hints.get(DecodeHintType.ALLOWED_EAN_EXTENSIONS);
        // The extension length found must appear in the allowed list. For example, {2, 5} rejects
        // a code that has no extension unless 0 is also listed.
        if (allowedExtensions != null) {
            boolean valid = false;
            for (int length : allowedExtensions) {
                if (extensionLength == length) {
                    valid = true;
                    break;
                }
            }
            if (!valid) {
                throw NotFoundException.create();
            }
        }

        // The country lookup runs only for EAN-13 and UPC-A, and a null country adds nothing.
        if (format == BarcodeFormat.EAN_13 || format == BarcodeFormat.UPC_A) {
            var countryID = countryReader.decodeCountry(allCode);
            if (countryID != null) {
                decodeResult.putExtra(ResultMetadataType.POSSIBLE_COUNTRY, countryID);
            }
        }

        return decodeResult;
    }

    public boolean checkChecksum(String s) throws ChecksumException {
        return checkStandardUpcEanChecksum(s);
    }

    /**
     * The last character is the check digit, and the preceding characters must produce it. An
     * empty string returns false. A one-character string "0" passes, because an empty prefix
     * computes to 0. A non-digit last character gives -1 from Character.digit, which matches no
     * computed digit from 0 to 9.
     */
    public static boolean checkStandardUpcEanChecksum(CharSequence s) throws ChecksumException {
        var length = s.length();
        if (length == 0) {
            return false;
        }

        var check = Character.digit(s.charAt(length - 1), 10);
        return computeChecksumDigit(s.subSequence(0, length - 1)) == check;
    }

    /**
     * Starting from the right, the last, third-from-last and every other digit from there count
     * three times, and the rest count once. The result is what brings the total to a multiple of
     * 10. For 03600029145, the digits 5,1,2,0,6,0 sum to 14, times 3 gives 42; adding 4,9,0,0,3
     * gives 58, and (1000-58)%10 is 2. Any non-digit character throws ChecksumException.
     */
    public static int computeChecksumDigit(CharSequence s) throws ChecksumException {
        var sum = 0;
        for (var i = s.length() - 1; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw ChecksumException.create();
            }
            sum += digit;
        }
        sum *= 3;
        for (var i = s.length() - 2; i >= 0; i -= 2) {
            int digit = s.charAt(i) - '0';
            if (digit < 0 || digit > 9) {
                throw ChecksumException.create();
            }
            sum += digit;
        }
        return (1000 - sum) % 10;
    }

    /**
     * Searches from endStart for a bar, space, bar guard, beginning with a bar.
     */
    public int[] decodeEnd(BitRow row, int endStart) throws NotFoundException {
        return findGuardPattern(row, endStart, false, START_PATTERN);
    }

    public static int[] findGuardPattern(BitRow row,
                                         int rowOffset,
                                         boolean whiteFirst,
                                         int[] pattern)
            throws NotFoundException {
        return findGuardPatternCore(row, rowOffset, whiteFirst, pattern, new int[pattern.length]);
    }

    /**
     * Moves to the first bar at or after rowOffset (or the first space, if whiteFirst is set) and
     * counts run widths into counters. Each color change closes a run. When the last run closes
     * and the runs match the pattern, this returns {patternStart, x}, where x is the first pixel
     * after the pattern.
     */
    public static int[] findGuardPatternCore(BitRow row,
                                             int rowOffset,
                                             boolean whiteFirst,
                                             int[] pattern,
                                             int[] counters) throws NotFoundException {
        var width = row.getSize();
        rowOffset = whiteFirst ? row.getNextUnset(rowOffset) : row.getNextSet(rowOffset);
        var counterPosition = 0;
        var patternStart = rowOffset;
        var patternLength = pattern.length;
        var isWhite = whiteFirst;
        for (var x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == patternLength - 1) {
                    if (patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE)
                            < MAX_AVG_VARIANCE) {
                        return new int[]{patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    System.arraycopy(counters, 2, counters, 0, counterPosition - 1);
                    counters[counterPosition - 1] = 0;
                    counters[counterPosition] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        // Matches are tested only when the color changes, so a pattern whose last run reaches the
        // end of the row is never returned.
        throw NotFoundException.create();
    }

    /**
     * recordPattern fills counters with the run widths at rowOffset. The method then returns the
     * index of the pattern with the lowest variance below MAX_AVG_VARIANCE. Only a strictly
     * smaller variance replaces the current best, so on a tie the earlier index is kept.
     */
    public static int decodeDigit(BitRow row,
                                  int[] counters,
                                  int rowOffset,
                                  int[][] patterns) throws NotFoundException {
        recordPattern(row, rowOffset, counters);
        float bestVariance = MAX_AVG_VARIANCE;
        var bestMatch = -1;
        var max = patterns.length;
        for (var i = 0; i < max; i++) {
            int[] pattern = patterns[i];
            float variance = patternMatchVariance(counters, pattern, MAX_INDIVIDUAL_VARIANCE);
            if (variance < bestVariance) {
                bestVariance = variance;
                bestMatch = i;
            }
        }
        if (bestMatch >= 0) {
            return bestMatch;
        } else {
            throw NotFoundException.create();
        }
    }

    /**
     * Implementations append the decoded digits to resultString and return the row offset where
     * the search for the end guard begins.
     */
    public abstract int decodeMiddle(BitRow row,
                                     int[] startRange,
                                     StringBuilder resultString)
            throws NotFoundException;

    /**
     * Stored in the result; EAN_13 and UPC_A also turn on the country lookup.
     */
    public abstract BarcodeFormat getBarcodeFormat();
}
