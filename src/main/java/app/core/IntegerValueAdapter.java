package app.core;

/** The beacon's advertising interval as a cloud-kept setting. */
public class IntegerValueAdapter extends ObservableSource<Integer> {
    public final BeaconManager owner;

    public IntegerValueAdapter(BeaconManager owner, GattCharacteristicProperty<Integer> property) {
        super(property);
        this.owner = owner;
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, Integer value) {
        settings.setMajor(value);
    }
}
