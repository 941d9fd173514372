package app.core;

import android.content.Context;

/** Loads the remote module when the provider offers one (without forcing a staged version), else the local one. */
public final class RemoteResolver implements Resolver2 {
    @Override
    public final GridSize resolve(Context context, String name, ResolveSource versions) throws ConfigException {
        GridSize result = new GridSize();
        result.columnCount = versions.getColumnCount(context, name, false);
        if (result.columnCount != 0) {
            result.cellSize = 1;
        } else {
            result.rowCount = versions.getRowCount(context, name);
            if (result.rowCount != 0) {
                result.cellSize = -1;
            }
        }
        return result;
    }
}
