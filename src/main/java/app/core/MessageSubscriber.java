/*
 * Loads a device's settings string by passing the connection's device payload to the shared
 * BeaconClient. The caller's callback is wrapped in a ResultListenerAdapter.
 */
package app.core;

public class MessageSubscriber implements Loader<String> {
    public final LocationStreams transport;

    public MessageSubscriber(LocationStreams locationStreams) {
        this.transport = locationStreams;
    }

    @Override // app.core.Loader
    public void load(Reader3<String> reader3, BleConnection bleConnection, Callback6<String> callback6) {
        // The reader argument is ignored. The result or failure reaches callback6 through the
        // adapter.
        BeaconClient.getInstance().getDeviceSettings(bleConnection.getDeviceInfo().payload, new ResultListenerAdapter(this, callback6));
    }
}
