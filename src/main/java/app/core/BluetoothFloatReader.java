package app.core;

/** The beacon's temperature: it lives on the beacon only, the cloud record does not hold it. */
public class BluetoothFloatReader extends ObservableSource<Float> {
    public final BeaconManager sensor;

    public BluetoothFloatReader(BeaconManager sensor, GattCharacteristicProperty<Float> property) {
        super(property);
        this.sensor = sensor;
    }

    /** Asks the beacon to measure (a write to its copy of the characteristic), then reads the new value. */
    @Override
    public void setCallback(ResultCallback2<Float> callback) {
        ApiClient2 connection = BeaconManager.getNoCloudConnection(this.sensor);
        connection.transport.writeCharacteristic(connection.counters.getExtraCharacteristic(), new GattCharacteristicCallback(this, callback));
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, Float value) {
    }
}
