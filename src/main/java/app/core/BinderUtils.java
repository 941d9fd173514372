/*
 * Runs a supplier, and only if it throws SecurityException, runs it once more with the Binder
 * calling identity cleared.
 */
package app.core;

import android.os.Binder;

public final class BinderUtils {
    public static <V> V runAsSelf(ValueSupplier<V> valueSupplier) {
        try {
            return valueSupplier.get();
        } catch (SecurityException unused) {
            // The cleared identity is restored in finally, even when the retry throws. A second
            // SecurityException reaches the caller.
            long clearCallingIdentity = Binder.clearCallingIdentity();
            try {
                return valueSupplier.get();
            } finally {
                Binder.restoreCallingIdentity(clearCallingIdentity);
            }
        }
    }
}
