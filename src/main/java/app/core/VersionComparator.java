/*
 * Builds a GridSize for a package from a ResolveSource. The row count is read first, and whether
 * it is 0 decides if the column count is requested with flag true or false.
 */
package app.core;

import android.content.Context;

public final class VersionComparator implements Resolver2 {

    @Override
    public final GridSize check(Context context, String packageName, ResolveSource resolveSource) throws ConfigException {
        GridSize gridSize = new GridSize();
        gridSize.rowCount = resolveSource.countRows(context, packageName);
        if (gridSize.rowCount != 0) {
            gridSize.columnCount = resolveSource.countColumns(context, packageName, false);
        } else {
            gridSize.columnCount = resolveSource.countColumns(context, packageName, true);
        }
        // cellSize is 0 when both counts are 0, -1 when rows are at least columns, and 1
        // otherwise; for example, 3 rows and 5 columns give 1, and 2 and 2 give -1.
        if (gridSize.rowCount == 0 && gridSize.columnCount == 0) {
            gridSize.cellSize = 0;
        } else if (gridSize.rowCount >= gridSize.columnCount) {
            gridSize.cellSize = -1;
        } else {
            gridSize.cellSize = 1;
        }
        return gridSize;
    }
}
