package app.core;

/**
 * The sizes of a Data Matrix (ECC 200) symbol: its modules across and down, the modules of each data region,
 * and its error correction blocks.
 */
public final class DataMatrixVersion {

    public static final DataMatrixVersion[] VERSIONS = buildVersions();

    public final int versionNumber;
    public final int symbolSizeRows;
    public final int symbolSizeColumns;
    public final int dataRegionSizeRows;
    public final int dataRegionSizeColumns;
    /** Error correction codewords per block. */
    public final int ecCodewords;
    /** Pairs of (number of blocks, data codewords in each). */
    public final int[][] blocks;
    public final int totalCodewords;

    public DataMatrixVersion(int versionNumber, int symbolSizeRows, int symbolSizeColumns,
                             int dataRegionSizeRows, int dataRegionSizeColumns, int ecCodewords, int[]... blocks) {
        this.versionNumber = versionNumber;
        this.symbolSizeRows = symbolSizeRows;
        this.symbolSizeColumns = symbolSizeColumns;
        this.dataRegionSizeRows = dataRegionSizeRows;
        this.dataRegionSizeColumns = dataRegionSizeColumns;
        this.ecCodewords = ecCodewords;
        this.blocks = blocks;
        int total = 0;
        for (int[] block : blocks) {
            total += block[0] * (block[1] + ecCodewords);
        }
        this.totalCodewords = total;
    }

    public int getVersionNumber() {
        return versionNumber;
    }

    public int getSymbolSizeRows() {
        return symbolSizeRows;
    }

    public int getSymbolSizeColumns() {
        return symbolSizeColumns;
    }

    public int getDataRegionSizeRows() {
        return dataRegionSizeRows;
    }

    public int getDataRegionSizeColumns() {
        return dataRegionSizeColumns;
    }

    public int getTotalCodewords() {
        return totalCodewords;
    }

    /**
     * @throws PreallocatedException if no symbol has these sizes
     */
    public static DataMatrixVersion getVersionForDimensions(int numRows, int numColumns) throws PreallocatedException {
        if ((numRows & 0x01) != 0 || (numColumns & 0x01) != 0) {
            throw PreallocatedException.create();
        }
        for (DataMatrixVersion version : VERSIONS) {
            if (version.symbolSizeRows == numRows && version.symbolSizeColumns == numColumns) {
                return version;
            }
        }
        throw PreallocatedException.create();
    }

    /** The symbol sizes of ISO/IEC 16022, square ones first. */
    private static DataMatrixVersion[] buildVersions() {
        return new DataMatrixVersion[] {
            new DataMatrixVersion(1, 10, 10, 8, 8, 5, new int[] {1, 3}),
            new DataMatrixVersion(2, 12, 12, 10, 10, 7, new int[] {1, 5}),
            new DataMatrixVersion(3, 14, 14, 12, 12, 10, new int[] {1, 8}),
            new DataMatrixVersion(4, 16, 16, 14, 14, 12, new int[] {1, 12}),
            new DataMatrixVersion(5, 18, 18, 16, 16, 14, new int[] {1, 18}),
            new DataMatrixVersion(6, 20, 20, 18, 18, 18, new int[] {1, 22}),
            new DataMatrixVersion(7, 22, 22, 20, 20, 20, new int[] {1, 30}),
            new DataMatrixVersion(8, 24, 24, 22, 22, 24, new int[] {1, 36}),
            new DataMatrixVersion(9, 26, 26, 24, 24, 28, new int[] {1, 44}),
            new DataMatrixVersion(10, 32, 32, 14, 14, 36, new int[] {1, 62}),
            new DataMatrixVersion(11, 36, 36, 16, 16, 42, new int[] {1, 86}),
            new DataMatrixVersion(12, 40, 40, 18, 18, 48, new int[] {1, 114}),
            new DataMatrixVersion(13, 44, 44, 20, 20, 56, new int[] {1, 144}),
            new DataMatrixVersion(14, 48, 48, 22, 22, 68, new int[] {1, 174}),
            new DataMatrixVersion(15, 52, 52, 24, 24, 42, new int[] {2, 102}),
            new DataMatrixVersion(16, 64, 64, 14, 14, 56, new int[] {2, 140}),
            new DataMatrixVersion(17, 72, 72, 16, 16, 36, new int[] {4, 92}),
            new DataMatrixVersion(18, 80, 80, 18, 18, 48, new int[] {4, 114}),
            new DataMatrixVersion(19, 88, 88, 20, 20, 56, new int[] {4, 144}),
            new DataMatrixVersion(20, 96, 96, 22, 22, 68, new int[] {4, 174}),
            new DataMatrixVersion(21, 104, 104, 24, 24, 56, new int[] {6, 136}),
            new DataMatrixVersion(22, 120, 120, 18, 18, 68, new int[] {6, 175}),
            new DataMatrixVersion(23, 132, 132, 20, 20, 62, new int[] {8, 163}),
            new DataMatrixVersion(24, 144, 144, 22, 22, 62, new int[] {8, 156}, new int[] {2, 155}),
            new DataMatrixVersion(25, 8, 18, 6, 16, 7, new int[] {1, 5}),
            new DataMatrixVersion(26, 8, 32, 6, 14, 11, new int[] {1, 10}),
            new DataMatrixVersion(27, 12, 26, 10, 24, 14, new int[] {1, 16}),
            new DataMatrixVersion(28, 12, 36, 10, 16, 18, new int[] {1, 22}),
            new DataMatrixVersion(29, 16, 36, 14, 16, 24, new int[] {1, 32}),
            new DataMatrixVersion(30, 16, 48, 14, 22, 28, new int[] {1, 49})
        };
    }

    @Override
    public String toString() {
        return String.valueOf(versionNumber);
    }
}
