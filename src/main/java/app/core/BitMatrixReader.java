package app.core;

/**
 * Reads the codewords of a Data Matrix (ECC 200) symbol from its modules: drops the finder and timing patterns
 * around each data region, then follows the symbol's placement of the 8-bit codewords in diagonal strokes
 * (with the four special shapes at the corners).
 */
public final class BitMatrixReader {

    public final BinaryBitmapSource mappingBitMatrix;
    public final BinaryBitmapSource readMappingMatrix;
    public final DataMatrixVersion version;

    /**
     * @param bitMatrix the modules of the symbol
     * @throws PreallocatedException if no symbol has its size
     */
    public BitMatrixReader(BinaryBitmapSource bitMatrix) throws PreallocatedException {
        int dimension = bitMatrix.getHeight();
        if (dimension < 8 || dimension > 144 || (dimension & 0x01) != 0) {
            throw PreallocatedException.create();
        }
        version = DataMatrixVersion.getVersionForDimensions(bitMatrix.getHeight(), bitMatrix.getWidth());
        this.mappingBitMatrix = extractDataRegion(bitMatrix);
        this.readMappingMatrix = new BinaryBitmapSource(mappingBitMatrix.getWidth(), mappingBitMatrix.getHeight());
    }

    public DataMatrixVersion readVersion() {
        return version;
    }

    /**
     * @return the codewords in the order of the placement
     * @throws PreallocatedException if the modules do not hold as many codewords as the symbol's size asks
     */
    public byte[] readCodewords() throws PreallocatedException {
        byte[] result = new byte[version.getTotalCodewords()];
        int resultOffset = 0;

        int numRows = mappingBitMatrix.getHeight();
        int numColumns = mappingBitMatrix.getWidth();
        int row = 4;
        int column = 0;

        boolean corner1Read = false;
        boolean corner2Read = false;
        boolean corner3Read = false;
        boolean corner4Read = false;

        do {
            // the corner shapes, each read once where the sweep first reaches it
            if (row == numRows && column == 0 && !corner1Read) {
                result[resultOffset++] = (byte) readCorner1(numRows, numColumns);
                row -= 2;
                column += 2;
                corner1Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 0x03) != 0 && !corner2Read) {
                result[resultOffset++] = (byte) readCorner2(numRows, numColumns);
                row -= 2;
                column += 2;
                corner2Read = true;
            } else if (row == numRows + 4 && column == 2 && (numColumns & 0x07) == 0 && !corner3Read) {
                result[resultOffset++] = (byte) readCorner3(numRows, numColumns);
                row -= 2;
                column += 2;
                corner3Read = true;
            } else if (row == numRows - 2 && column == 0 && (numColumns & 0x07) == 4 && !corner4Read) {
                result[resultOffset++] = (byte) readCorner4(numRows, numColumns);
                row -= 2;
                column += 2;
                corner4Read = true;
            } else {
                // up and to the right
                do {
                    if (row < numRows && column >= 0 && !readMappingMatrix.get(column, row)) {
                        result[resultOffset++] = (byte) readUtah(row, column, numRows, numColumns);
                    }
                    row -= 2;
                    column += 2;
                } while (row >= 0 && column < numColumns);
                row += 1;
                column += 3;

                // down and to the left
                do {
                    if (row >= 0 && column < numColumns && !readMappingMatrix.get(column, row)) {
                        result[resultOffset++] = (byte) readUtah(row, column, numRows, numColumns);
                    }
                    row += 2;
                    column -= 2;
                } while (row < numRows && column >= 0);
                row += 3;
                column += 1;
            }
        } while (row < numRows || column < numColumns);

        if (resultOffset != version.getTotalCodewords()) {
            throw PreallocatedException.create();
        }
        return result;
    }

    /** Reads one module, wrapping positions off the edge around as the placement does; marks it read. */
    private boolean readModule(int row, int column, int numRows, int numColumns) {
        if (row < 0) {
            row += numRows;
            column += 4 - ((numRows + 4) & 0x07);
        }
        if (column < 0) {
            column += numColumns;
            row += 4 - ((numColumns + 4) & 0x07);
        }
        readMappingMatrix.set(column, row);
        return mappingBitMatrix.get(column, row);
    }

    /** The codeword of the usual shape, whose last bit is at the position. */
    private int readUtah(int row, int column, int numRows, int numColumns) {
        int[][] cells = {
            {row - 2, column - 2}, {row - 2, column - 1},
            {row - 1, column - 2}, {row - 1, column - 1}, {row - 1, column},
            {row, column - 2}, {row, column - 1}, {row, column}
        };
        return readCells(cells, numRows, numColumns);
    }

    private int readCorner1(int numRows, int numColumns) {
        int[][] cells = {
            {numRows - 1, 0}, {numRows - 1, 1}, {numRows - 1, 2},
            {0, numColumns - 2}, {0, numColumns - 1},
            {1, numColumns - 1}, {2, numColumns - 1}, {3, numColumns - 1}
        };
        return readCells(cells, numRows, numColumns);
    }

    private int readCorner2(int numRows, int numColumns) {
        int[][] cells = {
            {numRows - 3, 0}, {numRows - 2, 0}, {numRows - 1, 0},
            {0, numColumns - 4}, {0, numColumns - 3}, {0, numColumns - 2}, {0, numColumns - 1},
            {1, numColumns - 1}
        };
        return readCells(cells, numRows, numColumns);
    }

    private int readCorner3(int numRows, int numColumns) {
        int[][] cells = {
            {numRows - 1, 0}, {numRows - 1, numColumns - 1},
            {0, numColumns - 3}, {0, numColumns - 2}, {0, numColumns - 1},
            {1, numColumns - 3}, {1, numColumns - 2}, {1, numColumns - 1}
        };
        return readCells(cells, numRows, numColumns);
    }

    private int readCorner4(int numRows, int numColumns) {
        int[][] cells = {
            {numRows - 3, 0}, {numRows - 2, 0}, {numRows - 1, 0},
            {0, numColumns - 2}, {0, numColumns - 1},
            {1, numColumns - 1}, {2, numColumns - 1}, {3, numColumns - 1}
        };
        return readCells(cells, numRows, numColumns);
    }

    /** The byte whose bits, most significant first, are the modules at the positions. */
    private int readCells(int[][] cells, int numRows, int numColumns) {
        int currentByte = 0;
        for (int[] cell : cells) {
            currentByte <<= 1;
            if (readModule(cell[0], cell[1], numRows, numColumns)) {
                currentByte |= 1;
            }
        }
        return currentByte;
    }

    /** The modules of the data regions put side by side, without the patterns around each region. */
    private BinaryBitmapSource extractDataRegion(BinaryBitmapSource bitMatrix) {
        int symbolSizeRows = version.getSymbolSizeRows();
        int symbolSizeColumns = version.getSymbolSizeColumns();
        if (bitMatrix.getHeight() != symbolSizeRows) {
            throw new IllegalArgumentException();
        }

        int dataRegionSizeRows = version.getDataRegionSizeRows();
        int dataRegionSizeColumns = version.getDataRegionSizeColumns();
        int numDataRegionsRow = symbolSizeRows / (dataRegionSizeRows + 2);
        int numDataRegionsColumn = symbolSizeColumns / (dataRegionSizeColumns + 2);

        int sizeDataRegionRow = numDataRegionsRow * dataRegionSizeRows;
        int sizeDataRegionColumn = numDataRegionsColumn * dataRegionSizeColumns;

        BinaryBitmapSource result = new BinaryBitmapSource(sizeDataRegionColumn, sizeDataRegionRow);
        for (int dataRegionRow = 0; dataRegionRow < numDataRegionsRow; ++dataRegionRow) {
            int dataRegionRowOffset = dataRegionRow * dataRegionSizeRows;
            for (int dataRegionColumn = 0; dataRegionColumn < numDataRegionsColumn; ++dataRegionColumn) {
                int dataRegionColumnOffset = dataRegionColumn * dataRegionSizeColumns;
                for (int i = 0; i < dataRegionSizeRows; ++i) {
                    int readRowOffset = dataRegionRow * (dataRegionSizeRows + 2) + 1 + i;
                    int writeRowOffset = dataRegionRowOffset + i;
                    for (int j = 0; j < dataRegionSizeColumns; ++j) {
                        int readColumnOffset = dataRegionColumn * (dataRegionSizeColumns + 2) + 1 + j;
                        if (bitMatrix.get(readColumnOffset, readRowOffset)) {
                            int writeColumnOffset = dataRegionColumnOffset + j;
                            result.set(writeColumnOffset, writeRowOffset);
                        }
                    }
                }
            }
        }
        return result;
    }
}
