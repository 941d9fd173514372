/*
 * Loader for string sets that ignores its reader argument and asks BeaconClient for the connected
 * device's settings by its info payload.
 */
package app.core;

import java.util.Set;

/**
 * StringSetLoader

 * LoaderService that get <code>Set&lt;String&gt;</code>
 */

public class StringSetLoader implements Loader<Set<String>> {

    public final LocationStreams repository;

    public StringSetLoader(LocationStreams repository) {
        this.repository = repository;
    }

    @Override
    public void load(Reader3<Set<String>> load, BleConnection connection, Callback6<Set<String>> event) {
        // The event is wrapped in SetResultCallback together with this loader, so results reach it
        // through that callback rather than a return value.
        BeaconClient.getInstance().getDeviceSettings(connection.getDeviceInfo().payload, new SetResultCallback(this, event));
    }
}
