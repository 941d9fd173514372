package app.core;

/** The settings and values of a beacon that its GATT service exposes, each under its own characteristic. */
public enum ConfigField {
    AUTH_SEED,
    AUTH_VECTOR,
    APP_SOFTWARE_VERSION,
    HARDWARE_REVISION,
    APP_COMMIT_HASH,
    BOOT_COMMIT_HASH,
    MODE_SEL,
    MOTION_ONLY_ADV_EN,
    ADV_INT,
    TX_POWER,
    EDDY_URL,
    MAJOR,
    MINOR,
    PUUID;

    /** The field's register number and its length in bytes: this source does not give them, they are blank here. */
    public final short id = 0;
    public final int length = 0;
}
