/*
 * Holds a grid's cell size and its column and row counts, each starting at zero.
 */
package app.core;

public final class GridSize {
    public int cellSize = 0;
    public int columnCount = 0;
    public int rowCount = 0;
}
