package app.core;

/** Writes a setting's value straight to the device's characteristic. */
public class SuccessCallback implements ValueDispatcher<String> {
    public final FilterQuery query;

    public SuccessCallback(FilterQuery query) {
        this.query = query;
    }

    @Override
    public void dispatch(Reader3<String> reader, BleConnection connection, RequestCallbacks callbacks, String value,
                         Callback6<String> callback) {
        connection.writeCharacteristic(reader.getKey(), value, callback);
    }
}
