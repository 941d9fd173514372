/*
 * Writes a UUID into an open-event request. Priority and max retries are filled from the beacon
 * settings only when the request has none, so values already set are kept.
 */
package app.core;

import java.util.UUID;

public class UuidTypeAdapter extends ObservableSource<UUID> {
    public final BeaconManager holder;

    public UuidTypeAdapter(BeaconManager holder, GattCharacteristicProperty characteristic) {
        super(characteristic);
        this.holder = holder;
    }

    @Override
    public void writeValue(OpenEventBuilder request, DeviceConfigBuilder2 bufferBuilder, UUID value) {
        request.setUuid(value);
        if (request.priority == null) {
            request.setPriority(BeaconManager.getBeaconSettings(this.holder).priority);
        }
        if (request.maxRetries == null) {
            request.setMaxRetries(BeaconManager.getBeaconSettings(this.holder).maxRetries);
        }
    }
}
