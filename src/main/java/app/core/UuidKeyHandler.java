package app.core;

import java.util.ArrayList;
import java.util.UUID;

/** Writes the device's iBeacon UUID into its cloud record (the first iBeacon frame); the sync then brings it to the device. */
public class UuidKeyHandler implements ValueDispatcher<UUID> {
    public final PreferenceReader reader;

    public UuidKeyHandler(PreferenceReader reader) {
        this.reader = reader;
    }

    @Override
    public void dispatch(Reader3<UUID> call, BleConnection connection, RequestCallbacks callbacks, UUID value,
                         Callback6<UUID> callback) {
        DiscoveryResult request = new DiscoveryResult();
        request.identifier = connection.getDeviceInfo().payload;
        request.settings = new ConfigBundle();
        request.settings.advertisers = new BeaconPayload();
        request.settings.advertisers.ibeaconFrames = new ArrayList<>();
        ConfigPayload frame = new ConfigPayload();
        frame.index = 1;
        frame.uuid = value;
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
