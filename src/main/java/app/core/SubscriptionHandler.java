package app.core;

/**
 * Requests the settings of the connection's device and passes the result to the callback.
 */
public class SubscriptionHandler implements Loader<String> {

    public final SettingsStore store;

    public SubscriptionHandler(SettingsStore store) {
        this.store = store;
    }

    @Override
    public void load(Reader3<String> request, BleConnection connection, Callback6<String> callback) {
        BeaconClient.getInstance().getDeviceSettings(connection.getDeviceInfo().payload, new ConnectionEventListener(this, callback));
    }

}
