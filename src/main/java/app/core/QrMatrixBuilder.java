package app.core;

/**
 * Lays out the modules of a QR code: the finder, separator, timing and alignment patterns, the format and
 * version information, and the data bits under a mask pattern; and scores a laid-out matrix by the penalty
 * rules that pick the mask.
 */
public final class QrMatrixBuilder {
    private QrMatrixBuilder() {
    }

    public static final int[][] POSITION_DETECTION_PATTERN = {
        {1, 1, 1, 1, 1, 1, 1},
        {1, 0, 0, 0, 0, 0, 1},
        {1, 0, 1, 1, 1, 0, 1},
        {1, 0, 1, 1, 1, 0, 1},
        {1, 0, 1, 1, 1, 0, 1},
        {1, 0, 0, 0, 0, 0, 1},
        {1, 1, 1, 1, 1, 1, 1},
    };

    public static final int[][] POSITION_ADJUSTMENT_PATTERN = {
        {1, 1, 1, 1, 1},
        {1, 0, 0, 0, 1},
        {1, 0, 1, 0, 1},
        {1, 0, 0, 0, 1},
        {1, 1, 1, 1, 1},
    };

    /** Where the 15 format information bits go around the top left finder pattern, as (x, y). */
    public static final int[][] TYPE_INFO_COORDINATES = {
        {8, 0}, {8, 1}, {8, 2}, {8, 3}, {8, 4}, {8, 5}, {8, 7}, {8, 8},
        {7, 8}, {5, 8}, {4, 8}, {3, 8}, {2, 8}, {1, 8}, {0, 8},
    };

    public static final int TYPE_INFO_POLY = 0x537;
    public static final int TYPE_INFO_MASK_PATTERN = 0x5412;

    public static void buildMatrix(BitRow dataBits, ErrorCorrectionLevel ecLevel, QrVersion version, int maskPattern,
                                   BodyState matrix) throws ValidationException {
        matrix.clear((byte) -1);
        embedBasicPatterns(version, matrix);
        embedTypeInfo(ecLevel, maskPattern, matrix);
        maybeEmbedVersionInfo(version, matrix);
        embedDataBits(dataBits, maskPattern, matrix);
    }

    public static void embedBasicPatterns(QrVersion version, BodyState matrix) {
        int size = matrix.getWidth();
        embedPositionDetectionPattern(0, 0, matrix);
        embedPositionDetectionPattern(size - 7, 0, matrix);
        embedPositionDetectionPattern(0, size - 7, matrix);
        for (int i = 0; i < 8; i++) {
            matrix.set(i, 7, 0);
            matrix.set(size - 8 + i, 7, 0);
            matrix.set(i, size - 8, 0);
        }
        for (int i = 0; i < 7; i++) {
            matrix.set(7, i, 0);
            matrix.set(size - 8, i, 0);
            matrix.set(7, size - 7 + i, 0);
        }
        // the dark module above the bottom left format information
        matrix.set(8, matrix.getHeight() - 8, 1);
        if (version.getVersionNumber() >= 2) {
            int[] centers = version.getAlignmentPatternCenters();
            for (int y : centers) {
                for (int x : centers) {
                    if (matrix.get(x, y) == -1) {
                        for (int dy = 0; dy < 5; dy++) {
                            for (int dx = 0; dx < 5; dx++) {
                                matrix.set(x - 2 + dx, y - 2 + dy, POSITION_ADJUSTMENT_PATTERN[dy][dx]);
                            }
                        }
                    }
                }
            }
        }
        for (int i = 8; i < size - 8; ++i) {
            int bit = (i + 1) % 2;
            if (matrix.get(i, 6) == -1) {
                matrix.set(i, 6, bit);
            }
            if (matrix.get(6, i) == -1) {
                matrix.set(6, i, bit);
            }
        }
    }

    private static void embedPositionDetectionPattern(int xStart, int yStart, BodyState matrix) {
        for (int y = 0; y < 7; ++y) {
            for (int x = 0; x < 7; ++x) {
                matrix.set(xStart + x, yStart + y, POSITION_DETECTION_PATTERN[y][x]);
            }
        }
    }

    public static void embedTypeInfo(ErrorCorrectionLevel ecLevel, int maskPattern, BodyState matrix) {
        int typeInfo = (ecLevel.getBits() << 3) | maskPattern;
        int typeInfoBits = ((typeInfo << 10) | calculateBchCode(typeInfo, TYPE_INFO_POLY)) ^ TYPE_INFO_MASK_PATTERN;
        for (int i = 0; i < 15; ++i) {
            // the bits from the least significant on
            boolean bit = ((typeInfoBits >> i) & 1) != 0;
            matrix.set(TYPE_INFO_COORDINATES[i][0], TYPE_INFO_COORDINATES[i][1], bit);
            if (i < 8) {
                matrix.set(matrix.getWidth() - i - 1, 8, bit);
            } else {
                matrix.set(8, matrix.getHeight() - 7 + (i - 8), bit);
            }
        }
    }

    public static void maybeEmbedVersionInfo(QrVersion version, BodyState matrix) {
        if (version.getVersionNumber() < 7) {
            return;
        }
        int versionInfoBits = (version.getVersionNumber() << 12)
            | calculateBchCode(version.getVersionNumber(), QrVersion.VERSION_INFO_POLY);
        int bitIndex = 0;
        for (int i = 0; i < 6; ++i) {
            for (int j = 0; j < 3; ++j) {
                boolean bit = ((versionInfoBits >> bitIndex) & 1) != 0;
                bitIndex++;
                matrix.set(i, matrix.getHeight() - 11 + j, bit);
                matrix.set(matrix.getHeight() - 11 + j, i, bit);
            }
        }
    }

    public static void embedDataBits(BitRow dataBits, int maskPattern, BodyState matrix) throws ValidationException {
        int bitIndex = 0;
        int direction = -1;
        int x = matrix.getWidth() - 1;
        int y = matrix.getHeight() - 1;
        while (x > 0) {
            if (x == 6) {
                // skip the vertical timing pattern
                x -= 1;
            }
            while (y >= 0 && y < matrix.getHeight()) {
                for (int i = 0; i < 2; ++i) {
                    int xx = x - i;
                    if (matrix.get(xx, y) != -1) {
                        continue;
                    }
                    boolean bit = false;
                    if (bitIndex < dataBits.getSize()) {
                        bit = dataBits.get(bitIndex);
                        ++bitIndex;
                    }
                    if (getDataMaskBit(maskPattern, xx, y)) {
                        bit = !bit;
                    }
                    matrix.set(xx, y, bit);
                }
                y += direction;
            }
            direction = -direction;
            y += direction;
            x -= 2;
        }
        if (bitIndex != dataBits.getSize()) {
            throw new ValidationException();
        }
    }

    public static int calculateBchCode(int value, int poly) {
        int msbSetInPoly = 32 - Integer.numberOfLeadingZeros(poly);
        value <<= msbSetInPoly - 1;
        while (32 - Integer.numberOfLeadingZeros(value) >= msbSetInPoly) {
            value ^= poly << (32 - Integer.numberOfLeadingZeros(value) - msbSetInPoly);
        }
        return value;
    }

    /** Whether the mask pattern flips the module at (x, y). */
    public static boolean getDataMaskBit(int maskPattern, int x, int y) {
        int intermediate;
        int temp;
        switch (maskPattern) {
            case 0:
                intermediate = (y + x) & 0x1;
                break;
            case 1:
                intermediate = y & 0x1;
                break;
            case 2:
                intermediate = x % 3;
                break;
            case 3:
                intermediate = (y + x) % 3;
                break;
            case 4:
                intermediate = ((y / 2) + (x / 3)) & 0x1;
                break;
            case 5:
                temp = y * x;
                intermediate = (temp & 0x1) + (temp % 3);
                break;
            case 6:
                temp = y * x;
                intermediate = ((temp & 0x1) + (temp % 3)) & 0x1;
                break;
            case 7:
                temp = y * x;
                intermediate = ((temp % 3) + ((y + x) & 0x1)) & 0x1;
                break;
            default:
                throw new IllegalArgumentException(String.valueOf(maskPattern));
        }
        return intermediate == 0;
    }

    /** The penalty of a laid-out matrix: runs, 2x2 blocks, finder-like patterns and the balance of dark modules. */
    public static int calculateMaskPenalty(BodyState matrix) {
        return runPenalty(matrix, true) + runPenalty(matrix, false) + blockPenalty(matrix)
            + finderLikePenalty(matrix) + balancePenalty(matrix);
    }

    private static int runPenalty(BodyState matrix, boolean horizontal) {
        int penalty = 0;
        int iLimit = horizontal ? matrix.getHeight() : matrix.getWidth();
        int jLimit = horizontal ? matrix.getWidth() : matrix.getHeight();
        byte[][] array = matrix.getArray();
        for (int i = 0; i < iLimit; i++) {
            int numSameBitCells = 0;
            int prevBit = -1;
            for (int j = 0; j < jLimit; j++) {
                int bit = horizontal ? array[i][j] : array[j][i];
                if (bit == prevBit) {
                    numSameBitCells++;
                } else {
                    if (numSameBitCells >= 5) {
                        penalty += 3 + (numSameBitCells - 5);
                    }
                    numSameBitCells = 1;
                    prevBit = bit;
                }
            }
            if (numSameBitCells >= 5) {
                penalty += 3 + (numSameBitCells - 5);
            }
        }
        return penalty;
    }

    private static int blockPenalty(BodyState matrix) {
        int penalty = 0;
        byte[][] array = matrix.getArray();
        for (int y = 0; y < matrix.getHeight() - 1; y++) {
            for (int x = 0; x < matrix.getWidth() - 1; x++) {
                int value = array[y][x];
                if (value == array[y][x + 1] && value == array[y + 1][x] && value == array[y + 1][x + 1]) {
                    penalty++;
                }
            }
        }
        return 3 * penalty;
    }

    private static int finderLikePenalty(BodyState matrix) {
        int numPenalties = 0;
        byte[][] array = matrix.getArray();
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                byte[] row = array[y];
                if (x + 6 < width && row[x] == 1 && row[x + 1] == 0 && row[x + 2] == 1 && row[x + 3] == 1
                    && row[x + 4] == 1 && row[x + 5] == 0 && row[x + 6] == 1
                    && (isWhiteHorizontal(row, x - 4, x) || isWhiteHorizontal(row, x + 7, x + 11))) {
                    numPenalties++;
                }
                if (y + 6 < height && array[y][x] == 1 && array[y + 1][x] == 0 && array[y + 2][x] == 1
                    && array[y + 3][x] == 1 && array[y + 4][x] == 1 && array[y + 5][x] == 0 && array[y + 6][x] == 1
                    && (isWhiteVertical(array, x, y - 4, y) || isWhiteVertical(array, x, y + 7, y + 11))) {
                    numPenalties++;
                }
            }
        }
        return numPenalties * 40;
    }

    private static boolean isWhiteHorizontal(byte[] row, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, row.length);
        for (int i = from; i < to; i++) {
            if (row[i] == 1) {
                return false;
            }
        }
        return true;
    }

    private static boolean isWhiteVertical(byte[][] array, int col, int from, int to) {
        from = Math.max(from, 0);
        to = Math.min(to, array.length);
        for (int i = from; i < to; i++) {
            if (array[i][col] == 1) {
                return false;
            }
        }
        return true;
    }

    private static int balancePenalty(BodyState matrix) {
        int numDarkCells = 0;
        for (byte[] row : matrix.getArray()) {
            for (byte cell : row) {
                if (cell == 1) {
                    numDarkCells++;
                }
            }
        }
        int numTotalCells = matrix.getHeight() * matrix.getWidth();
        int fivePercentVariances = Math.abs(numDarkCells * 2 - numTotalCells) * 10 / numTotalCells;
        return fivePercentVariances * 10;
    }
}
