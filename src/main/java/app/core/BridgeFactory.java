package app.core;

import android.os.Looper;

/** Finds whether the Android classes that the event bus posts through are there, and makes its Android parts. */
public final class BridgeFactory {
    private BridgeFactory() {
    }

    public static boolean isSupported() {
        try {
            return Looper.getMainLooper() != null;
        } catch (RuntimeException | LinkageError e) {
            return false;
        }
    }

    /** The Android parts: a logger to the system log and the main looper as the main thread. */
    public static PlatformBridge create() {
        return new PlatformBridge(new AndroidLogHandler("EventBus"), new MainLooperChecker()) {
        };
    }
}
