/*
 * Observable source of Integer values. Each value becomes the action's priority, and uuid and
 * maxRetries are filled from the provider's beacon settings only while they are still null.
 */
package app.core;

public class IntegerDefaultsAdapter extends ObservableSource<Integer> {
    public final BeaconManager provider;

    public IntegerDefaultsAdapter(BeaconManager provider, GattCharacteristicProperty result) {
        super(result);
        this.provider = provider;
    }

    @Override
    public void onValue(OpenEventBuilder action, DeviceConfigBuilder2 config, Integer i) {
        action.setPriority(i);
        // Checking for null keeps a uuid or retry limit that was already set, instead of
        // overwriting it with the defaults.
        if (action.uuid == null) {
            action.setUuid(BeaconManager.getBeaconSettings(this.provider).uuid);
        }
        if (action.maxRetries == null) {
            action.setMaxRetries(BeaconManager.getBeaconSettings(this.provider).maxRetries);
        }
    }
}
