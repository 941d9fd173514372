/*
 * Ties an ObservableSource of Float to the given property and keeps the BeaconManager it is
 * handed; writeValue does nothing with its arguments.
 */
package app.core;

public class FloatSettingAdapter extends ObservableSource<Float> {
    public final BeaconManager manager;

    public FloatSettingAdapter(BeaconManager manager, GattCharacteristicProperty property) {
        super(property);
        this.manager = manager;
    }

    @Override
    public void writeValue(OpenEventBuilder result, DeviceConfigBuilder2 eventCallback, Float value) {
    }
}
