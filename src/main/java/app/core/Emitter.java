package app.core;

/**
 * Hears the outcome of a firmware check: a newer firmware than the device runs, the device's firmware is
 * current, or the check failed. Callers name each outcome under more than one name; the extra names hand on.
 */
public interface Emitter {

    void onChanged(FirmwareInfo firmware);

    void onUnchanged(FirmwareInfo firmware);

    void onError(GeneralException error);

    default void emitNewer(FirmwareInfo firmware) {
        onChanged(firmware);
    }

    default void emitCurrent(FirmwareInfo firmware) {
        onUnchanged(firmware);
    }

    default void emitError(GeneralException error) {
        onError(error);
    }

    default void fail(GeneralException error) {
        onError(error);
    }
}
