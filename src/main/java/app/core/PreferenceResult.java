package app.core;

import android.os.StrictMode;

import java.util.concurrent.Callable;

/**
 * Runs a read of stored preferences with disk reads allowed on the calling thread, and gives its result.
 */
public final class PreferenceResult {
    @SuppressWarnings("unchecked")
    public static <T> T call(Callable<?> read) throws Exception {
        StrictMode.ThreadPolicy oldPolicy = StrictMode.allowThreadDiskReads();
        try {
            return (T) read.call();
        } finally {
            StrictMode.setThreadPolicy(oldPolicy);
        }
    }

    public static <T> T run(Callable<?> read) throws Exception {
        return call(read);
    }
}
