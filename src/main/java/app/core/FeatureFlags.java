package app.core;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Switches of the beacon SDK that turn one of its behaviours off (or on) on a device. A switch is
 * set when the app's default preferences hold true under the switch's name.
 */
public enum FeatureFlags {
    DISABLE_BATCH_SCANNING,
    DISABLE_BT_RECOVERY,
    DISABLE_FIRMWARE_CACHING,
    DISABLE_HARDWARE_FILTERING,
    DISABLE_SIGNAL_FILTERING,
    ENABLE_FIRMWARE_OVERRIDE,
    FORCE_OLD_SCANNING_API;

    public boolean isSet(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean(name(), false);
    }
}
