package app.core;

/**
 * One column of a stacked symbol's detection result: the codeword found at each image row of its bounds.
 */
public class CellBase {
    public final LayoutBounds bounds;
    public final GridCell[] row;

    public CellBase(LayoutBounds bounds) {
        this.bounds = new LayoutBounds(bounds);
        this.row = new GridCell[bounds.getMaxY() - bounds.getMinY() + 1];
    }

    /** The index in {@link #getRow()} of an image row. */
    public final int imageRowToIndex(int imageRow) {
        return imageRow - bounds.getMinY();
    }

    public final GridCell[] getRow() {
        return row;
    }
}
