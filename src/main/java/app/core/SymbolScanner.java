package app.core;

/**
 * The left or right row indicator column of a stacked symbol. Its codewords tell the row they stand in and,
 * row by row in turn, the symbol's row count, error correction level and column count.
 */
public final class SymbolScanner extends CellBase {
    public final boolean left;

    public SymbolScanner(LayoutBounds bounds, boolean left) {
        super(bounds);
        this.left = left;
    }

    /**
     * Gives each codeword its row number and drops the codewords that disagree with the symbol's metadata or
     * whose row numbers do not follow from the rows above them.
     */
    public void removeNoise(Span metadata) {
        GridCell[] codewords = getRow();
        for (GridCell codeword : codewords) {
            if (codeword != null) {
                codeword.computeCurrent();
            }
        }
        removeIncorrect(codewords, metadata);
        Point2 top = left ? bounds.getFirstStart() : bounds.getFirstEnd();
        Point2 bottom = left ? bounds.getSecondStart() : bounds.getSecondEnd();
        int firstRow = imageRowToIndex((int) top.getY());
        int lastRow = imageRowToIndex((int) bottom.getY());
        int barcodeRow = -1;
        int maxRowHeight = 1;
        int currentRowHeight = 0;
        for (int codewordsRow = firstRow; codewordsRow < lastRow; codewordsRow++) {
            GridCell codeword = codewords[codewordsRow];
            if (codeword == null) {
                continue;
            }
            int rowDifference = codeword.getCurrent() - barcodeRow;
            if (rowDifference == 0) {
                currentRowHeight++;
            } else if (rowDifference == 1) {
                maxRowHeight = Math.max(maxRowHeight, currentRowHeight);
                currentRowHeight = 1;
                barcodeRow = codeword.getCurrent();
            } else if (rowDifference < 0 || codeword.getCurrent() >= metadata.getEnd() || rowDifference > codewordsRow) {
                codewords[codewordsRow] = null;
            } else {
                int checkedRows = maxRowHeight > 2 ? (maxRowHeight - 2) * rowDifference : rowDifference;
                boolean closePreviousCodewordFound = checkedRows >= codewordsRow;
                for (int i = 1; i <= checkedRows && !closePreviousCodewordFound; i++) {
                    closePreviousCodewordFound = codewords[codewordsRow - i] != null;
                }
                if (closePreviousCodewordFound) {
                    codewords[codewordsRow] = null;
                } else {
                    barcodeRow = codeword.getCurrent();
                    currentRowHeight = 1;
                }
            }
        }
    }

    private void removeIncorrect(GridCell[] codewords, Span metadata) {
        for (int i = 0; i < codewords.length; i++) {
            GridCell codeword = codewords[i];
            if (codeword == null) {
                continue;
            }
            int indicatorValue = codeword.getSpan() % 30;
            int rowNumber = codeword.getCurrent();
            if (rowNumber > metadata.getEnd()) {
                codewords[i] = null;
                continue;
            }
            if (!left) {
                rowNumber += 2;
            }
            switch (rowNumber % 3) {
                case 0:
                    if (indicatorValue * 3 + 1 != metadata.getStart()) {
                        codewords[i] = null;
                    }
                    break;
                case 1:
                    if (indicatorValue / 3 != metadata.getLast() || indicatorValue % 3 != metadata.getLength()) {
                        codewords[i] = null;
                    }
                    break;
                case 2:
                    if (indicatorValue + 1 != metadata.getFirst()) {
                        codewords[i] = null;
                    }
                    break;
            }
        }
    }
}
