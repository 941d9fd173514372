package app.core;

/** The broadcasting power of a beacon, from the weakest level to the strongest, with its power in dBm. */
public enum DeviceMode {
    LEVEL_1(-30),
    LEVEL_2(-20),
    LEVEL_3(-16),
    LEVEL_4(-12),
    LEVEL_5(-8),
    LEVEL_6(-4),
    LEVEL_7(0),
    LEVEL_8(4);

    public final int powerInDbm;

    DeviceMode(int powerInDbm) {
        this.powerInDbm = powerInDbm;
    }

    /** The level whose power is {@code dbm}; null if none has it. */
    public static DeviceMode fromDbm(byte dbm) {
        for (DeviceMode mode : values()) {
            if (mode.powerInDbm == dbm) {
                return mode;
            }
        }
        return null;
    }
}
