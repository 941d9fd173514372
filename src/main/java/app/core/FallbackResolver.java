package app.core;

import android.content.Context;

/** Loads the local module when the app bundles one, else falls back to the remote one. */
public final class FallbackResolver implements Resolver2 {
    @Override
    public final GridSize resolve(Context context, String name, ResolveSource versions) throws ConfigException {
        GridSize result = new GridSize();
        result.rowCount = versions.getRowCount(context, name);
        if (result.rowCount != 0) {
            result.cellSize = -1;
        } else {
            result.columnCount = versions.getColumnCount(context, name, true);
            if (result.columnCount != 0) {
                result.cellSize = 1;
            }
        }
        return result;
    }
}
