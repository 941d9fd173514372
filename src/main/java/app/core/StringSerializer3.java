/*
 * Binds a string value to a characteristic property: onValue puts the value into the config
 * builder, and the BeaconManager passed in is kept in the public writer field.
 */
package app.core;

public class StringSerializer3 extends ObservableSource<String> {
    public StringSerializer3(final BeaconManager writer, final GattCharacteristicProperty property) {
        super(property);
        this.writer = writer;
    }

    @Override
    public void onValue(final OpenEventBuilder builder, final DeviceConfigBuilder2 config,
            final String value) {
        config.putString(value);
    }

    public final BeaconManager writer;
}
