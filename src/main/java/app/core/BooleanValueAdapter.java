package app.core;

/** A flag of the beacon that lives on the beacon only: the cloud record does not hold it. */
public class BooleanValueAdapter extends ObservableSource<Boolean> {
    public final BeaconManager owner;

    public BooleanValueAdapter(BeaconManager owner, GattCharacteristicProperty<Boolean> property) {
        super(property);
        this.owner = owner;
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, Boolean value) {
    }
}
