package app.core;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Reads GS1 DataBar (RSS-14) barcodes: a left and a right half, each an outside data character, a finder
 * pattern and an inside data character, which together give a 13-digit item number and a check value. A
 * half must be seen on two rows before it counts.
 */
public final class RSS14Reader extends PatternCounter {

    public static final int[] OUTSIDE_EVEN_TOTAL_SUBSET = {1, 10, 34, 70, 126};
    public static final int[] INSIDE_ODD_TOTAL_SUBSET = {4, 20, 48, 81};
    public static final int[] OUTSIDE_GSUM = {0, 161, 961, 2015, 2715};
    public static final int[] INSIDE_GSUM = {0, 336, 1036, 1516};
    public static final int[] OUTSIDE_ODD_WIDEST = {8, 6, 4, 3, 1};
    public static final int[] INSIDE_ODD_WIDEST = {2, 4, 6, 8};

    /** The widths of the first four elements of each finder pattern (the fifth fills it up). */
    public static final int[][] FINDER_PATTERNS = {
        {3, 8, 2, 1},
        {3, 5, 5, 1},
        {3, 3, 7, 1},
        {3, 1, 9, 1},
        {2, 7, 4, 1},
        {2, 5, 6, 1},
        {2, 3, 8, 1},
        {1, 5, 7, 1},
        {1, 3, 9, 1},
    };

    /** A half: its two data characters' value and check part, its finder pattern and how often it was seen. */
    public static final class Pair extends TripleItem {
        public final GradientColors finderPattern;
        public int count;

        public Pair(int value, int checksumPortion, GradientColors finderPattern) {
            super(value, checksumPortion);
            this.finderPattern = finderPattern;
        }
    }

    public final List<Pair> possibleLeftPairs = new ArrayList<>();
    public final List<Pair> possibleRightPairs = new ArrayList<>();

    @Override
    public DataPacket decodeRow(int rowNumber, BitRow row, Map<DecodeHintType, ?> hints) throws NotFoundException {
        Pair leftPair = decodePair(row, false, rowNumber);
        addOrTally(possibleLeftPairs, leftPair);
        row.reverse();
        Pair rightPair = decodePair(row, true, rowNumber);
        addOrTally(possibleRightPairs, rightPair);
        row.reverse();
        for (Pair left : possibleLeftPairs) {
            if (left.count > 1) {
                for (Pair right : possibleRightPairs) {
                    if (right.count > 1 && checkChecksum(left, right)) {
                        return constructResult(left, right);
                    }
                }
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    private static void addOrTally(Collection<Pair> possiblePairs, Pair pair) {
        if (pair == null) {
            return;
        }
        for (Pair other : possiblePairs) {
            if (other.value == pair.value) {
                other.count++;
                return;
            }
        }
        pair.count = 1;
        possiblePairs.add(pair);
    }

    @Override
    public void reset() {
        possibleLeftPairs.clear();
        possibleRightPairs.clear();
    }

    private static DataPacket constructResult(Pair leftPair, Pair rightPair) {
        long symbolValue = 4537077L * leftPair.value + rightPair.value;
        String text = String.valueOf(symbolValue);

        StringBuilder buffer = new StringBuilder(14);
        for (int i = 13 - text.length(); i > 0; i--) {
            buffer.append('0');
        }
        buffer.append(text);

        // the check digit of the 14-digit item number
        int checkDigit = 0;
        for (int i = 0; i < 13; i++) {
            int digit = buffer.charAt(i) - '0';
            checkDigit += (i & 0x01) == 0 ? 3 * digit : digit;
        }
        checkDigit = 10 - (checkDigit % 10);
        if (checkDigit == 10) {
            checkDigit = 0;
        }
        buffer.append(checkDigit);

        Point2[] leftPoints = leftPair.finderPattern.getStops();
        Point2[] rightPoints = rightPair.finderPattern.getStops();
        return new DataPacket(buffer.toString(), null,
                new Point2[] {leftPoints[0], leftPoints[1], rightPoints[0], rightPoints[1]},
                BarcodeFormat.RSS_14);
    }

    private static boolean checkChecksum(Pair leftPair, Pair rightPair) {
        int checkValue = (leftPair.checksumPortion + 16 * rightPair.checksumPortion) % 79;
        int targetCheckValue = 9 * leftPair.finderPattern.getId() + rightPair.finderPattern.getId();
        if (targetCheckValue > 72) {
            targetCheckValue--;
        }
        if (targetCheckValue > 8) {
            targetCheckValue--;
        }
        return checkValue == targetCheckValue;
    }

    /** The half whose finder pattern is found first from the row's start, or null. */
    private Pair decodePair(BitRow row, boolean right, int rowNumber) {
        try {
            int[] startEnd = findFinderPattern(row, right);
            GradientColors pattern = parseFoundFinderPattern(row, rowNumber, right, startEnd);
            TripleItem outside = decodeDataCharacter(row, pattern, true);
            TripleItem inside = decodeDataCharacter(row, pattern, false);
            return new Pair(1597 * outside.value + inside.value,
                    outside.checksumPortion + 4 * inside.checksumPortion, pattern);
        } catch (DecodeException2 ignored) {
            return null;
        }
    }

    /** One data character next to the finder pattern: the outside one before it, the inside one after it. */
    private TripleItem decodeDataCharacter(BitRow row, GradientColors pattern, boolean outsideChar)
            throws NotFoundException {
        int[] counters = getPixelCounts();
        for (int i = 0; i < counters.length; i++) {
            counters[i] = 0;
        }
        if (outsideChar) {
            recordPatternInReverse(row, pattern.getColors()[0], counters);
        } else {
            recordPattern(row, pattern.getColors()[1], counters);
            // the inside character is read from the finder outwards
            for (int i = 0, j = counters.length - 1; i < j; i++, j--) {
                int temp = counters[i];
                counters[i] = counters[j];
                counters[j] = temp;
            }
        }

        int numModules = outsideChar ? 16 : 15;
        float elementWidth = GeometryUtils.sum(counters) / (float) numModules;

        int[] oddCounts = getBufferA();
        int[] evenCounts = getBufferB();
        float[] oddRoundingErrors = getWeights();
        float[] evenRoundingErrors = getScores();

        for (int i = 0; i < counters.length; i++) {
            float value = counters[i] / elementWidth;
            int count = (int) (value + 0.5f);
            if (count < 1) {
                count = 1;
            } else if (count > 8) {
                count = 8;
            }
            int offset = i / 2;
            if ((i & 0x01) == 0) {
                oddCounts[offset] = count;
                oddRoundingErrors[offset] = value - count;
            } else {
                evenCounts[offset] = count;
                evenRoundingErrors[offset] = value - count;
            }
        }

        adjustOddEvenCounts(outsideChar, numModules);

        int oddSum = 0;
        int oddChecksumPortion = 0;
        for (int i = oddCounts.length - 1; i >= 0; i--) {
            oddChecksumPortion *= 9;
            oddChecksumPortion += oddCounts[i];
            oddSum += oddCounts[i];
        }
        int evenChecksumPortion = 0;
        int evenSum = 0;
        for (int i = evenCounts.length - 1; i >= 0; i--) {
            evenChecksumPortion *= 9;
            evenChecksumPortion += evenCounts[i];
            evenSum += evenCounts[i];
        }
        int checksumPortion = oddChecksumPortion + 3 * evenChecksumPortion;

        if (outsideChar) {
            if ((oddSum & 0x01) != 0 || oddSum > 12 || oddSum < 4) {
                throw NotFoundException.getNotFoundInstance();
            }
            int group = (12 - oddSum) / 2;
            int oddWidest = OUTSIDE_ODD_WIDEST[group];
            int evenWidest = 9 - oddWidest;
            int vOdd = RSSUtils.getRSSvalue(oddCounts, oddWidest, false);
            int vEven = RSSUtils.getRSSvalue(evenCounts, evenWidest, true);
            int tEven = OUTSIDE_EVEN_TOTAL_SUBSET[group];
            int gSum = OUTSIDE_GSUM[group];
            return new TripleItem(vOdd * tEven + vEven + gSum, checksumPortion);
        }
        if ((evenSum & 0x01) != 0 || evenSum > 10 || evenSum < 4) {
            throw NotFoundException.getNotFoundInstance();
        }
        int group = (10 - evenSum) / 2;
        int oddWidest = INSIDE_ODD_WIDEST[group];
        int evenWidest = 9 - oddWidest;
        int vOdd = RSSUtils.getRSSvalue(oddCounts, oddWidest, true);
        int vEven = RSSUtils.getRSSvalue(evenCounts, evenWidest, false);
        int tOdd = INSIDE_ODD_TOTAL_SUBSET[group];
        int gSum = INSIDE_GSUM[group];
        return new TripleItem(vEven * tOdd + vOdd + gSum, checksumPortion);
    }

    /** The start and end of the first four elements of a finder pattern. */
    private int[] findFinderPattern(BitRow row, boolean rightFinderPattern) throws NotFoundException {
        int[] counters = getPatternCounts();
        counters[0] = 0;
        counters[1] = 0;
        counters[2] = 0;
        counters[3] = 0;

        int width = row.getSize();
        boolean isWhite = false;
        int rowOffset = 0;
        while (rowOffset < width) {
            isWhite = !row.get(rowOffset);
            if (rightFinderPattern == isWhite) {
                // the left finder starts with a space, the right one (reversed) with a bar
                break;
            }
            rowOffset++;
        }

        int counterPosition = 0;
        int patternStart = rowOffset;
        for (int x = rowOffset; x < width; x++) {
            if (row.get(x) != isWhite) {
                counters[counterPosition]++;
            } else {
                if (counterPosition == 3) {
                    if (isFinderPattern(counters)) {
                        return new int[] {patternStart, x};
                    }
                    patternStart += counters[0] + counters[1];
                    counters[0] = counters[2];
                    counters[1] = counters[3];
                    counters[2] = 0;
                    counters[3] = 0;
                    counterPosition--;
                } else {
                    counterPosition++;
                }
                counters[counterPosition] = 1;
                isWhite = !isWhite;
            }
        }
        throw NotFoundException.getNotFoundInstance();
    }

    /** The finder pattern whose element widths start before the found run, with the element before it. */
    private GradientColors parseFoundFinderPattern(BitRow row, int rowNumber, boolean right, int[] startEnd)
            throws NotFoundException {
        // the element before the four found belongs to the pattern too
        boolean firstIsBlack = row.get(startEnd[0]);
        int firstElementStart = startEnd[0] - 1;
        while (firstElementStart >= 0 && firstIsBlack != row.get(firstElementStart)) {
            firstElementStart--;
        }
        firstElementStart++;
        int firstCounter = startEnd[0] - firstElementStart;
        int[] counters = getPatternCounts();
        System.arraycopy(counters, 0, counters, 1, counters.length - 1);
        counters[0] = firstCounter;
        int value;
        try {
            value = findBestMatch(counters, FINDER_PATTERNS);
        } catch (PatternNotFoundException e) {
            throw NotFoundException.getNotFoundInstance();
        }
        int start = firstElementStart;
        int end = startEnd[1];
        if (right) {
            // the row was reversed
            start = row.getSize() - 1 - start;
            end = row.getSize() - 1 - end;
        }
        return new GradientColors(value, new int[] {firstElementStart, startEnd[1]}, start, end, rowNumber);
    }

    /** Moves the widths of the character to the module count and parities that the symbology allows. */
    private void adjustOddEvenCounts(boolean outsideChar, int numModules) throws NotFoundException {
        int oddSum = GeometryUtils.sum(getBufferA());
        int evenSum = GeometryUtils.sum(getBufferB());

        boolean incrementOdd = false;
        boolean decrementOdd = false;
        boolean incrementEven = false;
        boolean decrementEven = false;

        if (outsideChar) {
            if (oddSum > 12) {
                decrementOdd = true;
            } else if (oddSum < 4) {
                incrementOdd = true;
            }
            if (evenSum > 12) {
                decrementEven = true;
            } else if (evenSum < 4) {
                incrementEven = true;
            }
        } else {
            if (oddSum > 11) {
                decrementOdd = true;
            } else if (oddSum < 5) {
                incrementOdd = true;
            }
            if (evenSum > 10) {
                decrementEven = true;
            } else if (evenSum < 4) {
                incrementEven = true;
            }
        }

        int mismatch = oddSum + evenSum - numModules;
        boolean oddParityBad = (oddSum & 0x01) == (outsideChar ? 1 : 0);
        boolean evenParityBad = (evenSum & 0x01) == 1;
        if (mismatch == 1) {
            if (oddParityBad) {
                if (evenParityBad) {
                    throw NotFoundException.getNotFoundInstance();
                }
                decrementOdd = true;
            } else {
                if (!evenParityBad) {
                    throw NotFoundException.getNotFoundInstance();
                }
                decrementEven = true;
            }
        } else if (mismatch == -1) {
            if (oddParityBad) {
                if (evenParityBad) {
                    throw NotFoundException.getNotFoundInstance();
                }
                incrementOdd = true;
            } else {
                if (!evenParityBad) {
                    throw NotFoundException.getNotFoundInstance();
                }
                incrementEven = true;
            }
        } else if (mismatch == 0) {
            if (oddParityBad) {
                if (!evenParityBad) {
                    throw NotFoundException.getNotFoundInstance();
                }
                // both bad: move a module from the larger side to the smaller
                if (oddSum < evenSum) {
                    incrementOdd = true;
                    decrementEven = true;
                } else {
                    decrementOdd = true;
                    incrementEven = true;
                }
            } else if (evenParityBad) {
                throw NotFoundException.getNotFoundInstance();
            }
        } else {
            throw NotFoundException.getNotFoundInstance();
        }

        if (incrementOdd) {
            if (decrementOdd) {
                throw NotFoundException.getNotFoundInstance();
            }
            incrementMax(getBufferA(), getWeights());
        }
        if (decrementOdd) {
            decrementMin(getBufferA(), getWeights());
        }
        if (incrementEven) {
            if (decrementEven) {
                throw NotFoundException.getNotFoundInstance();
            }
            incrementMax(getBufferB(), getScores());
        }
        if (decrementEven) {
            decrementMin(getBufferB(), getScores());
        }
    }
}
