/*
 * Loads a string by asking BeaconClient for the device settings that match the connection's device
 * payload. The answer reaches readerCallback through a ConnectionEventListener built around it.
 */
package app.core;

public class StringFetcher2 implements Loader<String> {
    public final LocationStreams source;

    public StringFetcher2(LocationStreams location) {
        this.source = location;
    }

    @Override
    public void load(Reader3<String> stringReader, BleConnection connection, Callback6<String> readerCallback) {
        BeaconClient.getInstance().getDeviceSettings(connection.getDeviceInfo().payload, new ConnectionEventListener(this, readerCallback));
    }
}
