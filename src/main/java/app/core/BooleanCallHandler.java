/*
 * Loads a Boolean by asking the shared BeaconClient for device settings, keyed by the payload of
 * the connection's device info; ResponseCallback3 carries the answer back to the given callback.
 */
package app.core;

public class BooleanCallHandler implements Loader<Boolean> {
    public final PreferenceReader source;

    public BooleanCallHandler(PreferenceReader source) {
        this.source = source;
    }

    @Override // app.core.Loader
    public void load(Reader3<Boolean> reader, BleConnection connection, Callback6<Boolean> callback) {
        BeaconClient.getInstance().getDeviceSettings(connection.getDeviceInfo().payload, new ResponseCallback3(this, callback));
    }
}
