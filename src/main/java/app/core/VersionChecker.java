package app.core;

import android.content.Context;

/**
 * Compares the local and remote versions of one item, storing local in rowCount and remote in
 * columnCount.
 */
public final class VersionChecker implements Resolver2 {
	@Override
	public final GridSize compareVersions(Context context, String str, ResolveSource source) throws ConfigException {
		GridSize vi = new GridSize();
		vi.rowCount = source.getLocalVersion(context, str);
		// A nonzero local version queries the remote version with false, and a local version of
		// zero queries it with true.
		if (vi.rowCount != 0) {
			vi.columnCount = source.getRemoteVersion(context, str, false);
		} else {
			vi.columnCount = source.getRemoteVersion(context, str, true);
		}
		// cellSize is 0 when both are zero and 1 when remote is at least local (local 3 with
		// remote 5 gives 1), otherwise -1 (local 5 with remote 3).
		if (vi.rowCount == 0 && vi.columnCount == 0) {
			vi.cellSize = 0;
		} else if (vi.columnCount >= vi.rowCount) {
			vi.cellSize = 1;
		} else {
			vi.cellSize = -1;
		}
		return vi;
	}

}
