package app.core;

/** A float setting of the beacon that lives on the beacon only: the cloud record does not hold it. */
public class BluetoothFloatReader extends ObservableSource<Float> {
    public final BeaconManager sensor;

    public BluetoothFloatReader(BeaconManager sensor, GattCharacteristicProperty<Float> property) {
        super(property);
        this.sensor = sensor;
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, Float value) {
    }
}
