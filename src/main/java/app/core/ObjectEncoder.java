/*
 * Observable source of ConditionalMode values whose write step appends each response to the params
 * builder; the BeaconManager is kept in the public delegate field.
 */
package app.core;

public class ObjectEncoder extends ObservableSource<ConditionalMode> {

    public final BeaconManager delegate;

    public ObjectEncoder(BeaconManager delegateCatalogue, GattCharacteristicProperty provider) {
        super(provider);
        this.delegate = delegateCatalogue;
    }

    @Override
    public void write(OpenEventBuilder collector, DeviceConfigBuilder2 params, ConditionalMode response) {
        params.add(response);
    }

}
