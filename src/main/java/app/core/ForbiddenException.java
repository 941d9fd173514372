package app.core;

/** The cloud refused access to a device ({@link HttpErrorException}, status 403): the device's id. */
public class ForbiddenException extends GeneralException {
    public final BinaryId deviceId;

    public ForbiddenException(BinaryId deviceId) {
        super(String.valueOf(deviceId));
        this.deviceId = deviceId;
    }
}
