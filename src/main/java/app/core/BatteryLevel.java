package app.core;

/**
 * How full a device's battery is, judged from its voltage.
 */
public enum BatteryLevel {
    HIGH,
    MEDIUM,
    LOW,
    UNKNOWN
}
