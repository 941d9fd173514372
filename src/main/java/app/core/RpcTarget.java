package app.core;

/**
 * Hands the device info of a connection to the caller once its identity characteristics have been read.
 */
public class RpcTarget implements ResultListener8 {
    public final BleConnection connection;
    public final CallbackTarget target;

    public RpcTarget(BleConnection connection, CallbackTarget target) {
        this.connection = connection;
        this.target = target;
    }

    @Override
    public void onComplete() {
        target.onSuccess(connection.getDeviceInfo());
    }

    @Override
    public void onFailure(GeneralException exception) {
        target.onError(exception);
    }
}
