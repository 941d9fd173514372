/*
 * Binds an Integer read for a GATT characteristic property onto an OpenEventBuilder: the value
 * sets the maximum retries, and uuid and priority are filled from the owning BeaconManager's
 * settings only where the builder has none yet.
 */
package app.core;

public class ConfigurationBinder extends ObservableSource<Integer> {
    public final BeaconManager owner;

    public ConfigurationBinder(BeaconManager owner, GattCharacteristicProperty property) {
        super(property);
        this.owner = owner;
    }

    @Override
    public void bindValue(OpenEventBuilder beaconBuilder, DeviceConfigBuilder2 builder, Integer value) {
        beaconBuilder.setMaxRetries(value);

        // Fields that are already set are kept, so only missing values take the manager's
        // defaults.
        if (beaconBuilder.uuid == null) {
            beaconBuilder.setUuid(BeaconManager.getBeaconSettings(this.owner).uuid);
        }

        if (beaconBuilder.priority == null) {
            beaconBuilder.setPriority(BeaconManager.getBeaconSettings(this.owner).priority);
        }
    }
}
