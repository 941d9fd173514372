package app.core;

import android.content.Context;
import android.content.pm.PackageManager;

/** Whether the device is a watch, read once from the package manager's system features. */
public final class DeviceCheck {
    private static Boolean watch;

    private DeviceCheck() {
    }

    public static boolean checkEnabled(Context context) {
        if (watch == null) {
            watch = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
        }
        return watch;
    }
}
