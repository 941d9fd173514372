/*
 * Resolves a resource name into a GridSize. It asks the source for a column count first and asks
 * for a row count only when that count is zero.
 */
package app.core;

import android.content.Context;

public final class ProviderResolver implements Resolver2 {
    @Override
    public final GridSize resolve(Context context, String resName, ResolveSource resSource) throws ConfigException {
        GridSize obj = new GridSize();
        // Columns found gives cellSize 1 and leaves rowCount unset, so 3 columns gives columnCount
        // 3 and cellSize 1. Only rows found gives cellSize -1. When both counts are 0, cellSize is
        // never assigned.
        obj.columnCount = resSource.getColumnCount(context, resName, true);
        if (obj.columnCount != 0) {
            obj.cellSize = 1;
        } else {
            obj.rowCount = resSource.getRowCount(context, resName);
            if (obj.rowCount != 0) {
                obj.cellSize = -1;
            }
        }
        return obj;
    }
}
