package app.core;

import java.util.EnumSet;

/**
 * Receives, after a check of the device, the reasons why it cannot scan for beacons (none when it can).
 */
public interface ReadinessCallback {

    default void onResult(EnumSet<DisabledReason> reasons) {
        requestEnable(reasons);
    }

    void requestEnable(EnumSet<DisabledReason> reasons);
}
