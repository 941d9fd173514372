package app.core;

/**
 * Which firmware a device runs: its application or its bootloader.
 */
public enum DevicePosture {
    APP,
    BOOTLOADER
}
