/*
 * Writes a device mode into the config buffer builder; the request and holder are not used by this
 * write.
 */
package app.core;

public class ValueAdapter extends ObservableSource<DeviceMode> {
    public final BeaconManager holder;

    public ValueAdapter(BeaconManager holder, GattCharacteristicProperty characteristic) {
        super(characteristic);
        this.holder = holder;
    }

    @Override
    public void writeValue(OpenEventBuilder request, DeviceConfigBuilder2 bufferBuilder, DeviceMode value) {
        bufferBuilder.setDeviceMode(value);
    }
}
