package app.core;

/**
 * Loader of an Integer result that asks the shared BeaconClient for the connected device's
 * settings and reports back through a CallbackAdapter5 wrapping the caller's callback.
 */
public class ResultSubscriber implements Loader<Integer> {
    public final PrefsReader source;

    public ResultSubscriber(PrefsReader prefsReader) {
        this.source = prefsReader;
    }

    @Override
    public void load(Reader3<Integer> reader, BleConnection bleConnection, Callback6<Integer> callback) {
        BeaconClient.getInstance().getDeviceSettings(bleConnection.getDeviceInfo().payload, new CallbackAdapter5(this, callback));
    }
}
