/*
 * Android Handler with no overrides. The no-argument constructor binds to the current thread's
 * Looper and the other to a given one. The static dispatcher field is shared by all instances.
 */
package app.core;

import android.os.Handler;
import android.os.Looper;

public final class ScanHandler extends Handler {
    public static LegacyBrowserImpl dispatcher;

    public ScanHandler() {
    }

    public ScanHandler(Looper looper) {
        super(looper);
    }
}
