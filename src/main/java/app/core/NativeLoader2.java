/*
 * Loads a native library through a reflectively found loader method and remembers the outcome per
 * prefix and name key, so a successful load is not repeated and a link failure is reported only
 * once. A single lock serializes all callers, including the load itself.
 */
package app.core;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;

public final class NativeLoader2 {
    public static final Object LOCK = new Object();
    // per key: bit 1 = loaded, bit 4 = failure already reported
    public static final HashMap<String, Integer> loadedFlags = new HashMap<>();

    public static boolean loadNativeLibrary(String prefix, String libraryName) throws Throwable {
        Object object = LOCK;
        synchronized (object) {
            // String.valueOf turns a null argument into the text "null", so the key is never built
            // from a null. For prefix "a" and name "b" the key is "ab".
            String prefixText = String.valueOf(prefix);
            String nameText = String.valueOf(libraryName);
            String key = nameText.length() != 0 ? prefixText.concat(nameText) : new String(prefixText);
            // A key that has never been seen starts with no flags set.
            int flags = loadedFlags.containsKey(key) ? loadedFlags.get(key).intValue() : 0;
            if ((flags & 1) != 0) {
                return true;
            }
            try {
                // The loader class, its parameter type and the method name are all decoded at run
                // time. The method is invoked statically, with libraryName as its only argument.
                Class<?> loaderClass = Class.forName(CryptoUtil2.decodeShiftString("", (short)(KeySource.key() ^ 0xFFFFC116)));
                Class<?> parameterClass = Class.forName(AppUtils.decodeStringOffset("", (short)(RandomState.getSeed() ^ 22155)));
                Method method = loaderClass.getDeclaredMethod(CryptoUtil2.decodeOffsetString("", (short)(KeyProviderI.currentKey() ^ 0xFFFFF292), (short)(KeyProviderI.currentKey() ^ 0xFFFFDFE1)), parameterClass);
                try {
                    method.setAccessible(true);
                    method.invoke(null, libraryName);
                }
                catch (InvocationTargetException invocationTargetException) {
                    // The target's own exception is unwrapped, so an UnsatisfiedLinkError raised
                    // inside the loader reaches the catch below. Any other throwable, including
                    // reflection lookup failures, propagates to the caller.
                    throw invocationTargetException.getCause();
                }
                // Existing bits are kept when marking the key as loaded, so an earlier failure
                // report stays recorded.
                loadedFlags.put(key, flags | 1);
                return true;
            }
            catch (UnsatisfiedLinkError unsatisfiedLinkError) {
                // Only the first link failure for a key is logged. Every failure returns false, so
                // callers can retry without the log filling with repeats.
                if ((flags & 4) == 0) {
                    Logger4.logError(unsatisfiedLinkError, TextTools.decodeSingle("", (short)(KeySource.key() ^ 0xFFFFDA92)), libraryName);
                    loadedFlags.put(key, flags | 4);
                }
                return false;
            }
        }
    }
}
