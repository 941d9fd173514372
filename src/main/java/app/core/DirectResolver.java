package app.core;

import android.content.Context;

/**
 * Loads the higher of the local and remote versions, the local one on a tie; the remote version is asked for
 * without forcing a staged one.
 */
public final class DirectResolver implements Resolver2 {
    @Override
    public final GridSize check(Context context, String name, ResolveSource versions) throws ConfigException {
        GridSize result = new GridSize();
        result.rowCount = versions.countRows(context, name);
        result.columnCount = versions.countColumns(context, name, false);
        if (result.rowCount == 0 && result.columnCount == 0) {
            result.cellSize = 0;
        } else if (result.rowCount >= result.columnCount) {
            result.cellSize = -1;
        } else {
            result.cellSize = 1;
        }
        return result;
    }
}
