/*
 * Builds a settings update that carries only a nonstrict-mode flag for the connected device and
 * hands it to the shared BeaconClient to synchronize. The outcome reaches the caller's action
 * through a SyncResultCallback, which also receives the requested value.
 */
package app.core;

import java.util.ArrayList;

public class BooleanRequest implements ValueDispatcher<Boolean> {

    public final PreferenceReader owner;

    public BooleanRequest(PreferenceReader owner) {
        this.owner = owner;
    }

    @Override
    public void dispatch(
            Reader3<Boolean> dispatchCall,
            BleConnection bleConnection,
            RequestCallbacks requestCallbacks,
            Boolean nonStrictModeEnabled,
            Callback6<Boolean> action) {
        DiscoveryResult updatedResult = new DiscoveryResult();
        // The update is keyed by the connected device's payload. It holds one iBeacon frame with
        // index 1, so every other settings field stays unset.
        updatedResult.identifier = bleConnection.getDeviceInfo().payload;
        updatedResult.settings = new ConfigBundle();
        updatedResult.settings.advertisers = new BeaconPayload();
        updatedResult.settings.advertisers.ibeaconFrames = new ArrayList<>();
        ConfigPayload param = new ConfigPayload();
        param.index = 1;
        updatedResult.settings.advertisers.ibeaconFrames.add(param);
        // This is set after the add, but the list holds the same object, so the flag still reaches
        // the frame.
        param.nonStrictModeEnabled = nonStrictModeEnabled;
        BeaconClient beaconClient = BeaconClient.getInstance();
        beaconClient.synchronizeDeviceSettings(updatedResult, new SyncResultCallback(this, action, nonStrictModeEnabled));
    }
}
