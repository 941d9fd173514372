package app.core;

/** Hears the firmware info read from a connected device, or why it could not be read. */
public interface ResultListener {
    void onResult(FirmwareInfo firmwareInfo);

    void onFailure(GeneralException exception);
}
