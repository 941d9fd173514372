package app.core;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

/** Whether the device is a watch (or a car's head unit), read once from the package manager's system features. */
public final class DeviceCheck {
    private static Boolean watch;
    /** Two system features that the services checks of {@link PlayServicesUtil} look for; their names are hidden
     *  in this source (blank). */
    private static final String ALIAS_FEATURE = "";
    private static final String PRESENCE_FEATURE = "";
    private static Boolean aliasFeature;
    private static Boolean presenceFeature;
    private static Boolean automotive;

    private DeviceCheck() {
    }

    public static boolean checkEnabled(Context context) {
        if (watch == null) {
            watch = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_WATCH);
        }
        return watch;
    }

    /** Whether the device has the first of the two features. */
    public static boolean hasContextFeatureAlias(Context context) {
        if (aliasFeature == null) {
            aliasFeature = context.getPackageManager().hasSystemFeature(ALIAS_FEATURE);
        }
        return aliasFeature;
    }

    /** Whether the device has the second feature: a device on which the services package is not checked against
     *  the reference package. */
    public static boolean isFeatureOrPresent(Context context) {
        if (presenceFeature == null) {
            presenceFeature = context.getPackageManager().hasSystemFeature(PRESENCE_FEATURE);
        }
        return presenceFeature;
    }

    /** Whether the system is a release ("user") build. */
    public static boolean checkBuild() {
        return "user".equals(Build.TYPE);
    }

    /** Whether the device is a watch without an app store of its own (one before Android 7). */
    public static boolean isSupported(Context context) {
        return checkEnabled(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.N;
    }

    public static boolean isKtSupported(Context context) {
        return isSupported(context);
    }

    /** Whether the device is a car's head unit. */
    public static boolean checkAvailable(Context context) {
        if (automotive == null) {
            automotive = context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_AUTOMOTIVE);
        }
        return automotive;
    }
}
