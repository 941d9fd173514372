/*
 * Holds a stack of cell rows between two edge rows, slot 0 and slot depth+1, around depth inner
 * rows, and settles the current value of the inner cells. solve cleans both edge rows and then
 * runs rounds. In each round, edge values are pushed down columns and along bounded walks from
 * each edge, then inner cells that still don't match borrow a value from a nearby matching
 * neighbor with the same phase. Rounds go on while the number of unmatched cells keeps falling.
 * Callers fill every inner slot with setCell before solve, and an edge row may be left null.
 */
package app.core;

import java.util.Formatter;

public final class Trellis {

    /**
     * The walk from an edge stops once this many cells in a row have been checked and neither
     * already matched nor taken the edge value.
     */
    public static final int RADIUS = 2;

    public final int depth;
    public final CellBase[] cells;
    public final Span source;
    public LayoutBounds observer;

    public Trellis(Span source, LayoutBounds observer) {
        this.source = source;
        this.depth = source.getFirst();
        this.observer = observer;
        // The two extra slots hold the left and right edge rows.
        this.cells = new CellBase[depth + 2];
    }

    public CellBase[] solve() {
        finalizeCell(cells[0]);
        finalizeCell(cells[depth + 1]);
        // Starting curr at 928 means a first round that counts 928 or more unmatched cells ends
        // the loop at once.
        int prev = 0;
        int curr = 928;
        while (true) {
            prev = curr;
            curr = pruneRound();
            // Stops when nothing is left unmatched or a round fails to lower the count. For
            // example, counts 10, 6, 6 stop after the third round.
            if (curr <= 0 || curr >= prev) break;
        }
        return cells;
    }

    private void finalizeCell(CellBase cell) {
        if (cell != null) {
            ((SymbolScanner) cell).removeNoise(source);
        }
    }

    private int pruneRound() {
        int changed = reduceAndCount();
        // When nothing is unmatched, the neighbor pass is skipped and 0 ends solve.
        if (changed == 0) return 0;

        // Only inner rows are visited here, so each inner slot must hold a row.
        for (int row = 1; row < depth + 1; row++) {
            GridCell[] cellRow = cells[row].getRow();
            for (int col = 0; col < cellRow.length; col++) {
                if (cellRow[col] != null && !cellRow[col].isCurrentMatch()) {
                    propagateNeighbors(row, col, cellRow);
                }
            }
        }
        return changed;
    }

    private int reduceAndCount() {
        mergeEdgeCells();
        // Both counts run after the merge, so they see the cells the merge removed.
        return countLeftCells() + countRightCells();
    }

    private void mergeEdgeCells() {
        if (cells[0] != null && cells[depth + 1] != null) {
            GridCell[] topRow = cells[0].getRow();
            GridCell[] bottomRow = cells[depth + 1].getRow();

            for (int col = 0; col < topRow.length; col++) {
                if (topRow[col] != null && bottomRow[col] != null) {
                    // When both edges agree on a column, that value is forced onto every inner
                    // cell of the column. Cells that don't match it are dropped, and a later round
                    // can't restore them.
                    if (topRow[col].getCurrent() == bottomRow[col].getCurrent()) {
                        for (int row = 1; row <= depth; row++) {
                            GridCell cell = cells[row].getRow()[col];
                            if (cell != null) {
                                cell.setCurrent(topRow[col].getCurrent());
                                if (!cell.isCurrentMatch()) {
                                    cells[row].getRow()[col] = null;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    private int countRightCells() {
        if (cells[depth + 1] == null) return 0;

        int unmatchedCount = 0;
        GridCell[] referenceRow = cells[depth + 1].getRow();

        for (int col = 0; col < referenceRow.length; col++) {
            int changeCount = 0;
            if (referenceRow[col] == null) continue;

            int refValue = referenceRow[col].getCurrent();
            // The walk starts at the right edge slot itself and moves toward row 1, stopping after
            // RADIUS cells in a row that couldn't take the value.
            for (int row = depth + 1; row > 0 && changeCount < RADIUS; row--) {
                GridCell cell = cells[row].getRow()[col];
                if (cell != null) {
                    changeCount = scanCandidate(refValue, changeCount, cell);
                    // Unmatched cells are counted as the walk reaches them, even those that just
                    // failed to take the value.
                    if (!cell.isCurrentMatch()) unmatchedCount++;
                }
            }
        }
        return unmatchedCount;
    }

    private int countLeftCells() {
        if (cells[0] == null) return 0;

        int unmatchedCount = 0;
        GridCell[] referenceRow = cells[0].getRow();

        for (int col = 0; col < referenceRow.length; col++) {
            int changeCount = 0;
            if (referenceRow[col] == null) continue;

            int refValue = referenceRow[col].getCurrent();
            // This walk covers inner rows only, from row 1 toward the right edge.
            for (int row = 1; row < depth + 1 && changeCount < RADIUS; row++) {
                GridCell cell = cells[row].getRow()[col];
                if (cell != null) {
                    changeCount = scanCandidate(refValue, changeCount, cell);
                    if (!cell.isCurrentMatch()) unmatchedCount++;
                }
            }
        }
        return unmatchedCount;
    }

    /**
     * Leaves an already-matching cell alone and keeps the streak. A cell whose phase fits takes
     * the target and resets the streak to 0, and any other cell adds 1. With RADIUS 2, the
     * sequence fit, miss, miss stops the walk after the third cell.
     */
    public static int scanCandidate(int target, int streakLength, GridCell candidate) {
        if (candidate == null) return streakLength;
        if (candidate.isCurrentMatch()) {
        } else if (candidate.matchesPhase(target)) {
            candidate.setCurrent(target);
            streakLength = 0;
        } else {
            streakLength++;
        }
        return streakLength;
    }

    private void propagateNeighbors(int rowPos, int colPos, GridCell[] currentRow) {
        GridCell currentCell = currentRow[colPos];
        GridCell[] topRow = cells[rowPos - 1].getRow();
        // When the row below is null, which happens only for the last inner row with no right
        // edge, the row above stands in for it.
        GridCell[] bottomRow = cells[rowPos + 1] != null ? cells[rowPos + 1].getRow() : topRow;
        // Slots are filled nearest first: same row one column away, directly above and below, the
        // diagonals, and then two columns away. Slots past the row's ends stay null.
        GridCell[] propagationTargets = new GridCell[14];

        propagationTargets[2] = topRow[colPos];
        propagationTargets[3] = bottomRow[colPos];
        if (colPos > 0) {
            propagationTargets[0] = currentRow[colPos - 1];
            propagationTargets[4] = topRow[colPos - 1];
            propagationTargets[5] = bottomRow[colPos - 1];
        }
        if (colPos > 1) {
            propagationTargets[8] = currentRow[colPos - 2];
            propagationTargets[10] = topRow[colPos - 2];
            propagationTargets[11] = bottomRow[colPos - 2];
        }
        if (colPos < currentRow.length - 1) {
            propagationTargets[1] = currentRow[colPos + 1];
            propagationTargets[6] = topRow[colPos + 1];
            propagationTargets[7] = bottomRow[colPos + 1];
        }
        if (colPos < currentRow.length - 2) {
            propagationTargets[9] = currentRow[colPos + 2];
            propagationTargets[12] = topRow[colPos + 2];
            propagationTargets[13] = bottomRow[colPos + 2];
        }

        // The first neighbor that can give a value wins, so closer neighbors take precedence.
        for (GridCell neighbor : propagationTargets) {
            if (absorb(currentCell, neighbor)) {
                return;
            }
        }
    }

    /**
     * Copies the source's current value only if the source is non-null, already matches and has
     * the same phase as the target. The return value tells the caller to stop searching.
     */
    public static boolean absorb(GridCell target, GridCell source) {
        if (source == null) return false;
        if (source.isCurrentMatch() && source.getPhase() == target.getPhase()) {
            target.setCurrent(source.getCurrent());
            return true;
        }
        return false;
    }

    public int getDepth() {
        return this.depth;
    }

    public int getRowCount() {
        return this.source.getEnd();
    }

    public int getColumnCount() {
        return this.source.getLast();
    }

    public void setObserver(LayoutBounds observer) {
        this.observer = observer;
    }

    public LayoutBounds getObserver() {
        return observer;
    }

    public void setCell(int i, CellBase cell) {
        cells[i] = cell;
    }

    public CellBase getCell(int i) {
        return cells[i];
    }

    @Override
    public String toString() {
        // Column width comes from the left edge row, or from the right one when the left is null.
        CellBase rowWithWidth = cells[0] != null ? cells[0] : cells[depth + 1];

        try (Formatter out = new Formatter()) {
            for (int col = 0; col < rowWithWidth.getRow().length; col++) {

                short rowKey = (short) (RandomState.getSeed() ^ 0x670e);
                short rowStep = (short) (RandomState.getSeed() ^ 0x1c38);
                int[] rowChars = new int["".length()];
                CodePointReader rowReader = new CodePointReader("");
                int rowLength = 0;
                while (rowReader.hasNext()) {
                    int codePoint = rowReader.next();
                    CharCodec codec = CharCodec.forCodePoint(codePoint);
                    int code = codec.codeOf(codePoint);
                    short[] table = KeyTable.VALUES;
                    rowChars[rowLength] = codec.charFor((table[rowLength % table.length] ^ rowKey + rowKey + rowLength * rowStep) + code);
                    rowLength++;
                }
                // Each column starts a line labelled with its column index.
                out.format(new String(rowChars, 0, rowLength), col);

                for (int row = 0; row < depth + 2; row++) {
                    CellBase currentRow = cells[row];
                    short emptyKey = (short) (SecureRandomSource2.getFallbackInt() ^ 0x18dd);
                    short emptyStep = (short) (SecureRandomSource2.getFallbackInt() ^ 0x1b2);
                    int[] emptyChars = new int["".length()];
                    CodePointReader emptyReader = new CodePointReader("");
                    int emptyLength = 0;
                    while (emptyReader.hasNext()) {
                        int codePoint = emptyReader.next();
                        CharCodec codec = CharCodec.forCodePoint(codePoint);
                        emptyChars[emptyLength] = codec.charFor((emptyLength * emptyStep ^ emptyKey) + codec.codeOf(codePoint));
                        emptyLength++;
                    }
                    String cellValueFormat = new String(emptyChars, 0, emptyLength);

                    // A missing row or cell prints the empty-cell format, so every column lines up
                    // across all depth+2 slots.
                    if (currentRow == null) {
                        out.format(cellValueFormat);
                        continue;
                    }

                    GridCell cell = cells[row].getRow()[col];
                    if (cell == null) {
                        out.format(cellValueFormat);
                        continue;
                    }

                    String cellFormat =
                            ZeroCopy.decodeWithTable(
                                    "",
                                    (short) (SecureRandomSource.getSeedInt() ^ 0x3663));
                    // Present cells print their current value and their span.
                    out.format(cellFormat, cell.getCurrent(), cell.getSpan());
                }

                String newlineFormat =
                        BaseHelper.decodeWithKeys(
                                "",
                                (short) (SecureRandomSource.getSeedInt() ^ 0x4411),
                                (short) (SecureRandomSource.getSeedInt() ^ 0x3ca5));
                out.format(newlineFormat);
            }
            return out.toString();
        }
    }
}
