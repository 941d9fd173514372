package app.core;

import android.os.Build;

/**
 * Tells whether the scanner runs on real Bluetooth hardware, whose offloaded batching and
 * filtering it may use; an emulated adapter may report these features without doing them. Both
 * forms give the same answer.
 */
public final class EmulatorDetector {

    private EmulatorDetector() {
    }

    public static boolean isEmulator() {
        String fingerprint = Build.FINGERPRINT;
        String hardware = Build.HARDWARE;
        boolean emulated = (fingerprint != null && fingerprint.startsWith("generic"))
                || "goldfish".equals(hardware) || "ranchu".equals(hardware);
        return !emulated;
    }

    public static boolean isKnownEmulator() {
        return isEmulator();
    }
}
