package app.core;

import java.util.ArrayList;

/**
 * Writes the switch that {@link PreferenceReader#readSession} reads into the device's cloud record (the security
 * setting of its first iBeacon frame); the sync then brings it to the device.
 */
public class SyncWifiHandler implements ValueDispatcher<Boolean> {
    public final PreferenceReader reader;

    public SyncWifiHandler(PreferenceReader reader) {
        this.reader = reader;
    }

    @Override
    public void dispatch(Reader3<Boolean> call, BleConnection connection, RequestCallbacks callbacks, Boolean value,
                         Callback6<Boolean> callback) {
        DiscoveryResult request = new DiscoveryResult();
        request.identifier = connection.getDeviceInfo().payload;
        request.settings = new ConfigBundle();
        request.settings.advertisers = new BeaconPayload();
        request.settings.advertisers.ibeaconFrames = new ArrayList<>();
        ConfigPayload frame = new ConfigPayload();
        frame.index = 1;
        frame.security = new ScalerConfig();
        frame.security.enabled = value;
        request.settings.advertisers.ibeaconFrames.add(frame);
        BeaconClient.getInstance().synchronizeDeviceSettings(request, new ResultCallback9<DiscoveryResult>() {
            @Override
            public void onSuccess(DiscoveryResult result) {
                callback.onSuccess(value);
            }

            @Override
            public void onError(HttpErrorException error) {
                callback.onError(new GeneralException(error));
            }
        });
    }
}
