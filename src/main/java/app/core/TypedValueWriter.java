package app.core;

/** The beacon's motion state: read from the beacon only, the cloud record does not hold it. */
public class TypedValueWriter extends ObservableSource<SerializerContext> {
    public final BeaconManager owner;

    public TypedValueWriter(BeaconManager owner, GattCharacteristicProperty<SerializerContext> property) {
        super(property);
        this.owner = owner;
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, SerializerContext value) {
    }
}
