package app.core;

/** The beacon's Eddystone namespace id as a cloud-kept setting. */
public class StringValueAdapter extends ObservableSource<String> {
    public final BeaconManager owner;

    public StringValueAdapter(BeaconManager owner, GattCharacteristicProperty<String> property) {
        super(property);
        this.owner = owner;
    }

    @Override
    public void writeValue(OpenEventBuilder beacon, DeviceConfigBuilder2 settings, String value) {
        settings.setAppKey(value);
    }
}
