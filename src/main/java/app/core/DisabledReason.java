package app.core;

/**
 * Why the device cannot scan for beacons now.
 */
public enum DisabledReason {
    BLUETOOTH_DISABLED,
    LOCATION_DISABLED,
    LOCATION_PERMISSION
}
