package app.core;

/** A QR code version (1 to 40), which sets the size of the symbol, its alignment patterns and its blocks. */
public class QrVersion {
    /** Generator of the BCH code that protects the version information. */
    public static final int VERSION_INFO_POLY = 0x1F25;

    /** The 18 bits of version information of versions 7 to 40 (version in the top 6 bits, BCH code below). */
    public static final int[] VERSION_DECODE_INFO = new int[34];

    static {
        for (int i = 0; i < VERSION_DECODE_INFO.length; i++) {
            int version = i + 7;
            int value = version << 12;
            for (int bit = 17; bit >= 12; bit--) {
                if ((value & (1 << bit)) != 0) {
                    value ^= VERSION_INFO_POLY << (bit - 12);
                }
            }
            VERSION_DECODE_INFO[i] = (version << 12) | value;
        }
    }

    public static final QrVersion[] VERSIONS = {
            new QrVersion(1, new int[] {},
                new ItemGroup2(7, new EcBlockGroup(1, 19)),
                new ItemGroup2(10, new EcBlockGroup(1, 16)),
                new ItemGroup2(13, new EcBlockGroup(1, 13)),
                new ItemGroup2(17, new EcBlockGroup(1, 9))),
            new QrVersion(2, new int[] {6, 18},
                new ItemGroup2(10, new EcBlockGroup(1, 34)),
                new ItemGroup2(16, new EcBlockGroup(1, 28)),
                new ItemGroup2(22, new EcBlockGroup(1, 22)),
                new ItemGroup2(28, new EcBlockGroup(1, 16))),
            new QrVersion(3, new int[] {6, 22},
                new ItemGroup2(15, new EcBlockGroup(1, 55)),
                new ItemGroup2(26, new EcBlockGroup(1, 44)),
                new ItemGroup2(18, new EcBlockGroup(2, 17)),
                new ItemGroup2(22, new EcBlockGroup(2, 13))),
            new QrVersion(4, new int[] {6, 26},
                new ItemGroup2(20, new EcBlockGroup(1, 80)),
                new ItemGroup2(18, new EcBlockGroup(2, 32)),
                new ItemGroup2(26, new EcBlockGroup(2, 24)),
                new ItemGroup2(16, new EcBlockGroup(4, 9))),
            new QrVersion(5, new int[] {6, 30},
                new ItemGroup2(26, new EcBlockGroup(1, 108)),
                new ItemGroup2(24, new EcBlockGroup(2, 43)),
                new ItemGroup2(18, new EcBlockGroup(2, 15), new EcBlockGroup(2, 16)),
                new ItemGroup2(22, new EcBlockGroup(2, 11), new EcBlockGroup(2, 12))),
            new QrVersion(6, new int[] {6, 34},
                new ItemGroup2(18, new EcBlockGroup(2, 68)),
                new ItemGroup2(16, new EcBlockGroup(4, 27)),
                new ItemGroup2(24, new EcBlockGroup(4, 19)),
                new ItemGroup2(28, new EcBlockGroup(4, 15))),
            new QrVersion(7, new int[] {6, 22, 38},
                new ItemGroup2(20, new EcBlockGroup(2, 78)),
                new ItemGroup2(18, new EcBlockGroup(4, 31)),
                new ItemGroup2(18, new EcBlockGroup(2, 14), new EcBlockGroup(4, 15)),
                new ItemGroup2(26, new EcBlockGroup(4, 13), new EcBlockGroup(1, 14))),
            new QrVersion(8, new int[] {6, 24, 42},
                new ItemGroup2(24, new EcBlockGroup(2, 97)),
                new ItemGroup2(22, new EcBlockGroup(2, 38), new EcBlockGroup(2, 39)),
                new ItemGroup2(22, new EcBlockGroup(4, 18), new EcBlockGroup(2, 19)),
                new ItemGroup2(26, new EcBlockGroup(4, 14), new EcBlockGroup(2, 15))),
            new QrVersion(9, new int[] {6, 26, 46},
                new ItemGroup2(30, new EcBlockGroup(2, 116)),
                new ItemGroup2(22, new EcBlockGroup(3, 36), new EcBlockGroup(2, 37)),
                new ItemGroup2(20, new EcBlockGroup(4, 16), new EcBlockGroup(4, 17)),
                new ItemGroup2(24, new EcBlockGroup(4, 12), new EcBlockGroup(4, 13))),
            new QrVersion(10, new int[] {6, 28, 50},
                new ItemGroup2(18, new EcBlockGroup(2, 68), new EcBlockGroup(2, 69)),
                new ItemGroup2(26, new EcBlockGroup(4, 43), new EcBlockGroup(1, 44)),
                new ItemGroup2(24, new EcBlockGroup(6, 19), new EcBlockGroup(2, 20)),
                new ItemGroup2(28, new EcBlockGroup(6, 15), new EcBlockGroup(2, 16))),
            new QrVersion(11, new int[] {6, 30, 54},
                new ItemGroup2(20, new EcBlockGroup(4, 81)),
                new ItemGroup2(30, new EcBlockGroup(1, 50), new EcBlockGroup(4, 51)),
                new ItemGroup2(28, new EcBlockGroup(4, 22), new EcBlockGroup(4, 23)),
                new ItemGroup2(24, new EcBlockGroup(3, 12), new EcBlockGroup(8, 13))),
            new QrVersion(12, new int[] {6, 32, 58},
                new ItemGroup2(24, new EcBlockGroup(2, 92), new EcBlockGroup(2, 93)),
                new ItemGroup2(22, new EcBlockGroup(6, 36), new EcBlockGroup(2, 37)),
                new ItemGroup2(26, new EcBlockGroup(4, 20), new EcBlockGroup(6, 21)),
                new ItemGroup2(28, new EcBlockGroup(7, 14), new EcBlockGroup(4, 15))),
            new QrVersion(13, new int[] {6, 34, 62},
                new ItemGroup2(26, new EcBlockGroup(4, 107)),
                new ItemGroup2(22, new EcBlockGroup(8, 37), new EcBlockGroup(1, 38)),
                new ItemGroup2(24, new EcBlockGroup(8, 20), new EcBlockGroup(4, 21)),
                new ItemGroup2(22, new EcBlockGroup(12, 11), new EcBlockGroup(4, 12))),
            new QrVersion(14, new int[] {6, 26, 46, 66},
                new ItemGroup2(30, new EcBlockGroup(3, 115), new EcBlockGroup(1, 116)),
                new ItemGroup2(24, new EcBlockGroup(4, 40), new EcBlockGroup(5, 41)),
                new ItemGroup2(20, new EcBlockGroup(11, 16), new EcBlockGroup(5, 17)),
                new ItemGroup2(24, new EcBlockGroup(11, 12), new EcBlockGroup(5, 13))),
            new QrVersion(15, new int[] {6, 26, 48, 70},
                new ItemGroup2(22, new EcBlockGroup(5, 87), new EcBlockGroup(1, 88)),
                new ItemGroup2(24, new EcBlockGroup(5, 41), new EcBlockGroup(5, 42)),
                new ItemGroup2(30, new EcBlockGroup(5, 24), new EcBlockGroup(7, 25)),
                new ItemGroup2(24, new EcBlockGroup(11, 12), new EcBlockGroup(7, 13))),
            new QrVersion(16, new int[] {6, 26, 50, 74},
                new ItemGroup2(24, new EcBlockGroup(5, 98), new EcBlockGroup(1, 99)),
                new ItemGroup2(28, new EcBlockGroup(7, 45), new EcBlockGroup(3, 46)),
                new ItemGroup2(24, new EcBlockGroup(15, 19), new EcBlockGroup(2, 20)),
                new ItemGroup2(30, new EcBlockGroup(3, 15), new EcBlockGroup(13, 16))),
            new QrVersion(17, new int[] {6, 30, 54, 78},
                new ItemGroup2(28, new EcBlockGroup(1, 107), new EcBlockGroup(5, 108)),
                new ItemGroup2(28, new EcBlockGroup(10, 46), new EcBlockGroup(1, 47)),
                new ItemGroup2(28, new EcBlockGroup(1, 22), new EcBlockGroup(15, 23)),
                new ItemGroup2(28, new EcBlockGroup(2, 14), new EcBlockGroup(17, 15))),
            new QrVersion(18, new int[] {6, 30, 56, 82},
                new ItemGroup2(30, new EcBlockGroup(5, 120), new EcBlockGroup(1, 121)),
                new ItemGroup2(26, new EcBlockGroup(9, 43), new EcBlockGroup(4, 44)),
                new ItemGroup2(28, new EcBlockGroup(17, 22), new EcBlockGroup(1, 23)),
                new ItemGroup2(28, new EcBlockGroup(2, 14), new EcBlockGroup(19, 15))),
            new QrVersion(19, new int[] {6, 30, 58, 86},
                new ItemGroup2(28, new EcBlockGroup(3, 113), new EcBlockGroup(4, 114)),
                new ItemGroup2(26, new EcBlockGroup(3, 44), new EcBlockGroup(11, 45)),
                new ItemGroup2(26, new EcBlockGroup(17, 21), new EcBlockGroup(4, 22)),
                new ItemGroup2(26, new EcBlockGroup(9, 13), new EcBlockGroup(16, 14))),
            new QrVersion(20, new int[] {6, 34, 62, 90},
                new ItemGroup2(28, new EcBlockGroup(3, 107), new EcBlockGroup(5, 108)),
                new ItemGroup2(26, new EcBlockGroup(3, 41), new EcBlockGroup(13, 42)),
                new ItemGroup2(30, new EcBlockGroup(15, 24), new EcBlockGroup(5, 25)),
                new ItemGroup2(28, new EcBlockGroup(15, 15), new EcBlockGroup(10, 16))),
            new QrVersion(21, new int[] {6, 28, 50, 72, 94},
                new ItemGroup2(28, new EcBlockGroup(4, 116), new EcBlockGroup(4, 117)),
                new ItemGroup2(26, new EcBlockGroup(17, 42)),
                new ItemGroup2(28, new EcBlockGroup(17, 22), new EcBlockGroup(6, 23)),
                new ItemGroup2(30, new EcBlockGroup(19, 16), new EcBlockGroup(6, 17))),
            new QrVersion(22, new int[] {6, 26, 50, 74, 98},
                new ItemGroup2(28, new EcBlockGroup(2, 111), new EcBlockGroup(7, 112)),
                new ItemGroup2(28, new EcBlockGroup(17, 46)),
                new ItemGroup2(30, new EcBlockGroup(7, 24), new EcBlockGroup(16, 25)),
                new ItemGroup2(24, new EcBlockGroup(34, 13))),
            new QrVersion(23, new int[] {6, 30, 54, 78, 102},
                new ItemGroup2(30, new EcBlockGroup(4, 121), new EcBlockGroup(5, 122)),
                new ItemGroup2(28, new EcBlockGroup(4, 47), new EcBlockGroup(14, 48)),
                new ItemGroup2(30, new EcBlockGroup(11, 24), new EcBlockGroup(14, 25)),
                new ItemGroup2(30, new EcBlockGroup(16, 15), new EcBlockGroup(14, 16))),
            new QrVersion(24, new int[] {6, 28, 54, 80, 106},
                new ItemGroup2(30, new EcBlockGroup(6, 117), new EcBlockGroup(4, 118)),
                new ItemGroup2(28, new EcBlockGroup(6, 45), new EcBlockGroup(14, 46)),
                new ItemGroup2(30, new EcBlockGroup(11, 24), new EcBlockGroup(16, 25)),
                new ItemGroup2(30, new EcBlockGroup(30, 16), new EcBlockGroup(2, 17))),
            new QrVersion(25, new int[] {6, 32, 58, 84, 110},
                new ItemGroup2(26, new EcBlockGroup(8, 106), new EcBlockGroup(4, 107)),
                new ItemGroup2(28, new EcBlockGroup(8, 47), new EcBlockGroup(13, 48)),
                new ItemGroup2(30, new EcBlockGroup(7, 24), new EcBlockGroup(22, 25)),
                new ItemGroup2(30, new EcBlockGroup(22, 15), new EcBlockGroup(13, 16))),
            new QrVersion(26, new int[] {6, 30, 58, 86, 114},
                new ItemGroup2(28, new EcBlockGroup(10, 114), new EcBlockGroup(2, 115)),
                new ItemGroup2(28, new EcBlockGroup(19, 46), new EcBlockGroup(4, 47)),
                new ItemGroup2(28, new EcBlockGroup(28, 22), new EcBlockGroup(6, 23)),
                new ItemGroup2(30, new EcBlockGroup(33, 16), new EcBlockGroup(4, 17))),
            new QrVersion(27, new int[] {6, 34, 62, 90, 118},
                new ItemGroup2(30, new EcBlockGroup(8, 122), new EcBlockGroup(4, 123)),
                new ItemGroup2(28, new EcBlockGroup(22, 45), new EcBlockGroup(3, 46)),
                new ItemGroup2(30, new EcBlockGroup(8, 23), new EcBlockGroup(26, 24)),
                new ItemGroup2(30, new EcBlockGroup(12, 15), new EcBlockGroup(28, 16))),
            new QrVersion(28, new int[] {6, 26, 50, 74, 98, 122},
                new ItemGroup2(30, new EcBlockGroup(3, 117), new EcBlockGroup(10, 118)),
                new ItemGroup2(28, new EcBlockGroup(3, 45), new EcBlockGroup(23, 46)),
                new ItemGroup2(30, new EcBlockGroup(4, 24), new EcBlockGroup(31, 25)),
                new ItemGroup2(30, new EcBlockGroup(11, 15), new EcBlockGroup(31, 16))),
            new QrVersion(29, new int[] {6, 30, 54, 78, 102, 126},
                new ItemGroup2(30, new EcBlockGroup(7, 116), new EcBlockGroup(7, 117)),
                new ItemGroup2(28, new EcBlockGroup(21, 45), new EcBlockGroup(7, 46)),
                new ItemGroup2(30, new EcBlockGroup(1, 23), new EcBlockGroup(37, 24)),
                new ItemGroup2(30, new EcBlockGroup(19, 15), new EcBlockGroup(26, 16))),
            new QrVersion(30, new int[] {6, 26, 52, 78, 104, 130},
                new ItemGroup2(30, new EcBlockGroup(5, 115), new EcBlockGroup(10, 116)),
                new ItemGroup2(28, new EcBlockGroup(19, 47), new EcBlockGroup(10, 48)),
                new ItemGroup2(30, new EcBlockGroup(15, 24), new EcBlockGroup(25, 25)),
                new ItemGroup2(30, new EcBlockGroup(23, 15), new EcBlockGroup(25, 16))),
            new QrVersion(31, new int[] {6, 30, 56, 82, 108, 134},
                new ItemGroup2(30, new EcBlockGroup(13, 115), new EcBlockGroup(3, 116)),
                new ItemGroup2(28, new EcBlockGroup(2, 46), new EcBlockGroup(29, 47)),
                new ItemGroup2(30, new EcBlockGroup(42, 24), new EcBlockGroup(1, 25)),
                new ItemGroup2(30, new EcBlockGroup(23, 15), new EcBlockGroup(28, 16))),
            new QrVersion(32, new int[] {6, 34, 60, 86, 112, 138},
                new ItemGroup2(30, new EcBlockGroup(17, 115)),
                new ItemGroup2(28, new EcBlockGroup(10, 46), new EcBlockGroup(23, 47)),
                new ItemGroup2(30, new EcBlockGroup(10, 24), new EcBlockGroup(35, 25)),
                new ItemGroup2(30, new EcBlockGroup(19, 15), new EcBlockGroup(35, 16))),
            new QrVersion(33, new int[] {6, 30, 58, 86, 114, 142},
                new ItemGroup2(30, new EcBlockGroup(17, 115), new EcBlockGroup(1, 116)),
                new ItemGroup2(28, new EcBlockGroup(14, 46), new EcBlockGroup(21, 47)),
                new ItemGroup2(30, new EcBlockGroup(29, 24), new EcBlockGroup(19, 25)),
                new ItemGroup2(30, new EcBlockGroup(11, 15), new EcBlockGroup(46, 16))),
            new QrVersion(34, new int[] {6, 34, 62, 90, 118, 146},
                new ItemGroup2(30, new EcBlockGroup(13, 115), new EcBlockGroup(6, 116)),
                new ItemGroup2(28, new EcBlockGroup(14, 46), new EcBlockGroup(23, 47)),
                new ItemGroup2(30, new EcBlockGroup(44, 24), new EcBlockGroup(7, 25)),
                new ItemGroup2(30, new EcBlockGroup(59, 16), new EcBlockGroup(1, 17))),
            new QrVersion(35, new int[] {6, 30, 54, 78, 102, 126, 150},
                new ItemGroup2(30, new EcBlockGroup(12, 121), new EcBlockGroup(7, 122)),
                new ItemGroup2(28, new EcBlockGroup(12, 47), new EcBlockGroup(26, 48)),
                new ItemGroup2(30, new EcBlockGroup(39, 24), new EcBlockGroup(14, 25)),
                new ItemGroup2(30, new EcBlockGroup(22, 15), new EcBlockGroup(41, 16))),
            new QrVersion(36, new int[] {6, 24, 50, 76, 102, 128, 154},
                new ItemGroup2(30, new EcBlockGroup(6, 121), new EcBlockGroup(14, 122)),
                new ItemGroup2(28, new EcBlockGroup(6, 47), new EcBlockGroup(34, 48)),
                new ItemGroup2(30, new EcBlockGroup(46, 24), new EcBlockGroup(10, 25)),
                new ItemGroup2(30, new EcBlockGroup(2, 15), new EcBlockGroup(64, 16))),
            new QrVersion(37, new int[] {6, 28, 54, 80, 106, 132, 158},
                new ItemGroup2(30, new EcBlockGroup(17, 122), new EcBlockGroup(4, 123)),
                new ItemGroup2(28, new EcBlockGroup(29, 46), new EcBlockGroup(14, 47)),
                new ItemGroup2(30, new EcBlockGroup(49, 24), new EcBlockGroup(10, 25)),
                new ItemGroup2(30, new EcBlockGroup(24, 15), new EcBlockGroup(46, 16))),
            new QrVersion(38, new int[] {6, 32, 58, 84, 110, 136, 162},
                new ItemGroup2(30, new EcBlockGroup(4, 122), new EcBlockGroup(18, 123)),
                new ItemGroup2(28, new EcBlockGroup(13, 46), new EcBlockGroup(32, 47)),
                new ItemGroup2(30, new EcBlockGroup(48, 24), new EcBlockGroup(14, 25)),
                new ItemGroup2(30, new EcBlockGroup(42, 15), new EcBlockGroup(32, 16))),
            new QrVersion(39, new int[] {6, 26, 54, 82, 110, 138, 166},
                new ItemGroup2(30, new EcBlockGroup(20, 117), new EcBlockGroup(4, 118)),
                new ItemGroup2(28, new EcBlockGroup(40, 47), new EcBlockGroup(7, 48)),
                new ItemGroup2(30, new EcBlockGroup(43, 24), new EcBlockGroup(22, 25)),
                new ItemGroup2(30, new EcBlockGroup(10, 15), new EcBlockGroup(67, 16))),
            new QrVersion(40, new int[] {6, 30, 58, 86, 114, 142, 170},
                new ItemGroup2(30, new EcBlockGroup(19, 118), new EcBlockGroup(6, 119)),
                new ItemGroup2(28, new EcBlockGroup(18, 47), new EcBlockGroup(31, 48)),
                new ItemGroup2(30, new EcBlockGroup(34, 24), new EcBlockGroup(34, 25)),
                new ItemGroup2(30, new EcBlockGroup(20, 15), new EcBlockGroup(61, 16)))
    };

    public final int versionNumber;
    public final int[] alignmentPatternCenters;
    /** The blocks of each error correction level, in the order L, M, Q, H. */
    public final ItemGroup2[] ecBlocks;
    public final int totalCodewords;

    public QrVersion(int versionNumber, int[] alignmentPatternCenters, ItemGroup2... ecBlocks) {
        this.versionNumber = versionNumber;
        this.alignmentPatternCenters = alignmentPatternCenters;
        this.ecBlocks = ecBlocks;
        int total = 0;
        int ecCodewords = ecBlocks[0].getCount();
        for (EcBlockGroup group : ecBlocks[0].getItems()) {
            total += group.getCount() * (group.getDataCodewords() + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int[] getAlignmentPatternCenters() {
        return alignmentPatternCenters;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    /** Modules on a side. */
    public int getDimension() {
        return 17 + 4 * versionNumber;
    }

    public ItemGroup2 getECBlocksForLevel(ErrorCorrectionLevel ecLevel) {
        return ecBlocks[ecLevel.ordinal()];
    }

    public static QrVersion getVersionForNumber(int versionNumber) {
        if (versionNumber < 1 || versionNumber > 40) {
            throw new IllegalArgumentException();
        }
        return VERSIONS[versionNumber - 1];
    }

    /**
     * The version of a symbol of the given size, as estimated from its finder patterns.
     *
     * @param dimension modules on a side
     * @throws NotFoundException if no version has that size
     */
    public static QrVersion ofDimension(int dimension) throws NotFoundException {
        if (dimension % 4 != 1) {
            throw NotFoundException.getInstance();
        }
        try {
            return getVersionForNumber((dimension - 17) / 4);
        } catch (IllegalArgumentException ignored) {
            throw NotFoundException.getInstance();
        }
    }

    /**
     * The version that the read version information bits stand for: the closest valid code word, if no more
     * than 3 bits differ; else null.
     */
    public static QrVersion decodeVersionInformation(int versionBits) {
        int bestDifference = Integer.MAX_VALUE;
        int bestVersion = 0;
        for (int i = 0; i < VERSION_DECODE_INFO.length; i++) {
            int targetVersion = VERSION_DECODE_INFO[i];
            if (targetVersion == versionBits) {
                return getVersionForNumber(i + 7);
            }
            int bitsDifference = Integer.bitCount(versionBits ^ targetVersion);
            if (bitsDifference < bestDifference) {
                bestVersion = i + 7;
                bestDifference = bitsDifference;
            }
        }
        if (bestDifference <= 3) {
            return getVersionForNumber(bestVersion);
        }
        return null;
    }

    /** The modules of the function patterns (finder, timing, alignment, format and version information). */
    public BinaryBitmapSource buildFunctionPattern() {
        int dimension = getDimension();
        BinaryBitmapSource bitMatrix = new BinaryBitmapSource(dimension);

        // Top left finder pattern + separator + format
        bitMatrix.setRegion(0, 0, 9, 9);
        // Top right finder pattern + separator + format
        bitMatrix.setRegion(dimension - 8, 0, 8, 9);
        // Bottom left finder pattern + separator + format
        bitMatrix.setRegion(0, dimension - 8, 9, 8);

        // Alignment patterns
        int max = alignmentPatternCenters.length;
        for (int x = 0; x < max; x++) {
            int i = alignmentPatternCenters[x] - 2;
            for (int y = 0; y < max; y++) {
                if ((x != 0 || (y != 0 && y != max - 1)) && (x != max - 1 || y != 0)) {
                    bitMatrix.setRegion(alignmentPatternCenters[y] - 2, i, 5, 5);
                }
                // else no alignment pattern under a finder pattern
            }
        }

        // Vertical timing pattern
        bitMatrix.setRegion(6, 9, 1, dimension - 17);
        // Horizontal timing pattern
        bitMatrix.setRegion(9, 6, dimension - 17, 1);

        if (versionNumber > 6) {
            // Version info, top right
            bitMatrix.setRegion(dimension - 11, 0, 3, 6);
            // Version info, bottom left
            bitMatrix.setRegion(0, dimension - 11, 6, 3);
        }

        return bitMatrix;
    }

    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }
}
