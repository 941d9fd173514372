/*
 * Checks Bluetooth, a secure setting and location permission, adding a reason to a set for each
 * check that fails. The callback receives that set on every run, empty when all pass, and the
 * result is true only when no reason was added. The activity variant gets its callback by
 * attaching the activity to a shared requester.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import java.util.EnumSet;

public class DeviceAvailabilityChecker {

    public static boolean checkAvailability(Context context, ReadinessCallback callback) {
        Preconditions6.checkNotNull(callback, "");
        boolean isAvailable = true;
        EnumSet<DisabledReason> disabledReasons = EnumSet.noneOf(DisabledReason.class);
        if (!PermissionChecker2.isBluetoothEnabled(context)) {
            disabledReasons.add(DisabledReason.BLUETOOTH_DISABLED);
            isAvailable = false;
        }
        if (!PermissionChecker2.isSecureSettingEnabled(context)) {
            disabledReasons.add(DisabledReason.LOCATION_DISABLED);
            isAvailable = false;
        }
        if (!PermissionChecker2.hasEitherPermissionGranted(context)) {
            // Before Android M there are no runtime permissions, so a missing grant is not counted
            // there.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                disabledReasons.add(DisabledReason.LOCATION_PERMISSION);
                isAvailable = false;
            }
        }
        // Reached on every path, so the callback runs even when nothing is disabled.
        callback.onResult(disabledReasons);
        return isAvailable;
    }

    public static boolean checkActivityAvailability(Activity activity) {
        BluetoothEnableRequester btEnabler = BluetoothEnableRequester.getInstance();
        return checkAvailability(activity, btEnabler.attach(activity));
    }
}
