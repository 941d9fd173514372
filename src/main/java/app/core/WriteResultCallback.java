package app.core;

/** Ends a characteristic write: hands the written value to the caller, or the error that stopped it. */
public class WriteResultCallback implements Lifecycle2 {
    public final BleConnection connection;
    public final Callback6 callback;
    public final Object value;

    public WriteResultCallback(BleConnection connection, Callback6 callback, Object value) {
        this.connection = connection;
        this.callback = callback;
        this.value = value;
    }

    @Override
    public void release() {
        this.callback.onSuccess(this.value);
    }

    @Override
    public void attach(GeneralException e) {
        this.callback.onError(e);
    }
}
