package app.core;

/** The loader of a setting that can be written but not read: every read fails. */
public class ErrorCallback implements Loader<String> {
    public final FilterQuery query;

    public ErrorCallback(FilterQuery query) {
        this.query = query;
    }

    @Override
    public void load(Reader3<String> reader, BleConnection connection, Callback6<String> callback) {
        callback.onError(new GeneralException(new UnsupportedOperationException()));
    }
}
